// Stand-in for the image banner library's image loader, written from this app's calls; no registry serves it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one entry of the banner's image list (a URL, path or resource) into a page's view. */
public interface ImageLoader {
    void displayImage(Context context, Object path, ImageView imageView);
}
