/*
 * Base for activities showing a refreshable list: it places a RefeshListFragment in a container
 * and maps the fragment's callbacks onto this class's methods. Subclasses assign adapter, call
 * initFragment, and implement loadRefreshData and loadMoreData. The fragment expects their replies
 * on the given handler under the given id, and it delivers them to loadResponse. initStart shows a
 * dialog and loadFinsh hides it.
 */
package com.mivivo.activity.base;

import android.os.Handler;

import com.chaychan.adapter.MultipleItemRvAdapter;

import mode.libs.base.AppBaseActivity;

public abstract class RefreshListActivity<T extends MultipleItemRvAdapter> extends AppBaseActivity {

    /**
     * Must be assigned before initFragment, which hands the current value to the fragment.
     */
    public T adapter;
    private RefeshListFragment fragment;

    public void initFragment(int layoutID, boolean isCanRef, boolean isCanLoadMore) {
        // -1 keeps the layout's default top spacer.
        initFragment(layoutID, isCanRef, isCanLoadMore, -1);
    }

    public void initFragment(int layoutID, boolean isCanRef, boolean isCanLoadMore, int marginTopDis) {
        fragment = RefeshListFragment.newInstance(isCanRef, isCanLoadMore);
        fragment.setAdapter(adapter);
        fragment.setMarginTopDis(marginTopDis);
        fragment.setFragmentListner(new RefeshListFragmentListener() {
            @Override
            public void initRefresh(Handler handler, int what) {
                initStart(handler, what);
            }

            @Override
            public void onRefresh(Handler handler, int what) {
                loadRefreshData(handler, what);
            }

            @Override
            public void onLoadMore(Handler handler, int what) {
                loadMoreData(handler, what);
            }

            @Override
            public void onResponse(boolean isRefresh, String data) {
                loadResponse(isRefresh, data);
            }

            @Override
            public void onFail() {
                loadFail();
            }

            @Override
            public void onFinish() {
                loadFinsh();
            }
        });
        // replace swaps out any fragment already in layoutID; commit is asynchronous, so the
        // fragment's views do not exist yet when this returns.
        getSupportFragmentManager().beginTransaction().replace(layoutID, fragment).commit();
    }

    public void forceRefresh(){
        // Needs initFragment and the fragment's view creation to have completed, since fragment or
        // its refresh layout is null before that.
        fragment.autoRefresh();
    }

    public void setOnScrollListener(ReycleViewScrollListener scrollListener){
        // Ignored if called before initFragment.
        if (fragment != null)
            fragment.setScrollListener(scrollListener);
    }

    public void initStart(Handler handler, int what) {
        showDialog();
    }


    public abstract void loadRefreshData(Handler handler, int what);

    public abstract void loadMoreData(Handler handler, int what);

    public abstract void loadResponse(boolean isRefresh, String data);

    public void loadFail() {

    }

    public void loadFinsh() {
        hideDialog();
    }
}
