// Stand-in for the pull-to-refresh library's layout interface, written from this app's calls; no registry serves it.
package com.scwang.smartrefresh.layout.api;

/** What the refresh and load-more listeners receive: the layout whose gesture fired. */
public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();

    void autoRefresh();

    void setEnableRefresh(boolean enable);

    void setEnableLoadmore(boolean enable);

    void setEnableAutoLoadmore(boolean enable);
}
