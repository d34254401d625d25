// Stand-in for the image banner library's page animations, written from this app's calls; no registry serves it.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page animations for Banner.setBannerAnimation. */
public final class Transformer {
    /** Plain sliding pages. */
    public static final ViewPager.PageTransformer Default = null;

    /** Pages turn like the outside faces of a cube. */
    public static final ViewPager.PageTransformer CubeOut = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0f ? page.getWidth() : 0f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(90f * position);
        }
    };

    private Transformer() {
    }
}
