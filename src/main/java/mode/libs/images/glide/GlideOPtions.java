/*
 * Holds, as one lazily created instance, two Glide RequestOptions that cache every variant on
 * disk; the round one also crops images to a circle. Callers share these instances for each load.
 */
package mode.libs.images.glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideOPtions {
    private static GlideOPtions glideOPtions;
    private RequestOptions optionsDefault;
    private RequestOptions optionsRound;

    private GlideOPtions() {
        optionsDefault = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        optionsRound = new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Builds the instance on the first call and returns that same one after; the check is not
     * synchronized.
     */
    public static GlideOPtions getOptions() {
        if (glideOPtions == null) {
            glideOPtions = new GlideOPtions();
        }
        return glideOPtions;
    }

    public RequestOptions getOptionsDefault() {
        return optionsDefault;
    }

    public RequestOptions getOptionsRound() {
        return optionsRound;
    }

}
