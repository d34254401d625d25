// Stand-in for the image banner library's click listener, written from this app's calls; no registry serves it.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index of the tapped image in the list given to setImages. */
    void OnBannerClick(int position);
}
