package com.evlelor.interesting.market.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evlelor.interesting.market.R;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Every network image of the app goes through here. The methods differ only in the shape and
 * cropping they apply; all load asynchronously and replace whatever the view showed.
 */
public class GlideUtils {

    /**
     * Cropped to fill the view, with default_pic shown while loading and on failure.
     */
    public static void loadImageFromUrl(Context context, ImageView imageView, String url) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.default_pic).error(R.drawable.default_pic);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Like loadImageFromUrl but without a placeholder: the view stays as it is until the image
     * arrives.
     */
    public static void loadImageFromUrlNull(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    /**
     * Whole image, scaled by the view's own scaleType instead of cropped, with default_pic while
     * loading.
     */
    public static void loadImageFromUrlNoCenterCrop(Context context, ImageView imageView, String url) {
        RequestOptions options = new RequestOptions().dontTransform()
                .placeholder(R.drawable.default_pic).error(R.drawable.default_pic);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Round image (avatars): cropped to the largest centred circle.
     */
    public static void loadCircleImageFromUrl(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Cropped to fill the view, with corners rounded by radius dp.
     */
    public static void loadRoundImgFromUrlByCenterCrop(Context context, ImageView imageView, String url, int radius) {
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(context, radius)));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Blurred image, used as the backdrop of a user's home page.
     */
    public static void loadImageFromUrl_Blur(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation())).into(imageView);
    }

    /**
     * Plain load for list rows that have no context at hand; the view's own context is used.
     */
    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Cover of a full-screen video: the whole picture fitted inside the view, so it lines up with
     * the video that replaces it.
     */
    public static void loadImageForVideo(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(new RequestOptions().fitCenter()).into(imageView);
    }

    /**
     * Cover of a video row. A video address gives its first frame, an image address the image.
     */
    public static void loadImageForVideoFrame(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.frameOf(0).centerCrop()).into(imageView);
    }

    /**
     * Box blur on a copy shrunk to a quarter, so the blur is cheap and wide. The result stays at
     * the reduced size; the ImageView scales it up, which softens it further.
     */
    private static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.evlelor.interesting.market.util.GlideUtils.BlurTransformation";
        private static final int SAMPLING = 4;
        private static final int RADIUS = 6;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int width = Math.max(1, toTransform.getWidth() / SAMPLING);
            int height = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            // Horizontal pass into buffer, vertical pass back into pixels.
            boxBlur(pixels, buffer, height, width, 1, width);
            boxBlur(buffer, pixels, width, height, width, 1);
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            if (small != toTransform) {
                small.recycle();
            }
            return result;
        }

        /**
         * Averages each pixel with RADIUS neighbours on either side along one direction. lines and
         * length describe the pass: step moves along a line, lineStep to the next line.
         */
        private static void boxBlur(int[] in, int[] out, int lines, int length, int step, int lineStep) {
            for (int line = 0; line < lines; line++) {
                int base = line * lineStep;
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, count = 0;
                    int from = Math.max(0, i - RADIUS);
                    int to = Math.min(length - 1, i + RADIUS);
                    for (int k = from; k <= to; k++) {
                        int p = in[base + k * step];
                        a += (p >>> 24) & 0xff;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        count++;
                    }
                    out[base + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        }
    }
}
