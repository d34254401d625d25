// Stand-in for the image banner library's constants, written from this app's calls; no registry serves it.
package com.youth.banner;

/** Banner styles: no indicator, or a row of dots over the bottom of the banner. */
public final class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    private BannerConfig() {
    }
}
