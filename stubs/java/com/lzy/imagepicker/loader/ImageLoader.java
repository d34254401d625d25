// Stand-in for the image picker library's ImageLoader, written from this app's calls; no registry serves it.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** How the picker draws a picture file into a view (the app gives one backed by its image library). */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
