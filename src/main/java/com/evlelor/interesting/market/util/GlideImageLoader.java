package com.evlelor.interesting.market.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image loader MyApplication gives the image picker. The picker hands it paths of local files.
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * Grid thumbnail: cropped to fill the cell. width and height are the picker's cell size and
     * are left to the view.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }
}
