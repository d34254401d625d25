package mode.libs.images.glide;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Glide calls behind ImageUtil: loading with the shared GlideOPtions, and the size and clearing
 * of Glide's caches.
 */
public class GlideUtil {

    /**
     * Loads url with the default options (whole image, source and result cached on disk).
     */
    public static void showGlideDefault(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(GlideOPtions.getOptions().getOptionsDefault()).into(imageView);
    }

    /**
     * Loads url cropped to a circle.
     */
    public static void showGlideRound(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(GlideOPtions.getOptions().getOptionsRound()).into(imageView);
    }

    /**
     * Size of Glide's disk cache folder as text: bytes below 1 KB ("512B"), otherwise KB, MB or GB
     * with two decimals ("1.50MB"). A missing folder counts as 0.
     */
    public static String getCacheSize(Context context) {
        File cacheDir = Glide.getPhotoCacheDir(context);
        long size = cacheDir == null ? 0 : getFolderSize(cacheDir);
        return formatSize(size);
    }

    /**
     * Empties both caches. The memory cache may only be cleared on the main thread, the disk cache
     * only off it, so the disk part runs on a new thread and may finish after this returns.
     */
    public static void clearImageAllCache(final Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    private static long getFolderSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
