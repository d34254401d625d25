package mode.libs.images;

import android.content.Context;
import android.widget.ImageView;

import java.util.Map;

import mode.libs.images.glide.GlideUtil;

/**
 * Image loading and cache entry points. Every call is passed on to GlideUtil.
 */
public class ImageUtil {

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       加载地址
     * @param imageView 加载控件
     */
    public static void showImage(Context context, String url, ImageView imageView) {
        GlideUtil.showGlideDefault(context, url, imageView);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param otherOptions 其他配置
     */
    public static void showImage(Context context, String url, ImageView imageView, Map otherOptions) {

    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       加载地址
     * @param imageView 加载控件
     */
    public static void showPhotoImage(Context context, String url, ImageView imageView) {
        // Same call as showImage, so both load the same way.
        GlideUtil.showGlideDefault(context, url, imageView);
    }

    /**
     *加载圆形图片
     * @param context
     * @param url
     * @param imageView
     */
    public static void showRoundImage(Context context, String url, ImageView imageView) {
        // Goes through GlideUtil's round variant rather than the default one.
        GlideUtil.showGlideRound(context, url, imageView);
    }

    /**
     * 获取图片缓存文件大小
     *
     * @param context
     * @return
     */
    public static String getCacheSize(Context context) {
        return GlideUtil.getCacheSize(context);
    }

    /**
     * 清除缓存数据
     *
     * @param context
     */
    public static void clearCache(Context context) {
        GlideUtil.clearImageAllCache(context);
    }


}
