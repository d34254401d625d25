package com.evlelor.interesting.market.widge.videoview.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import com.evlelor.interesting.market.widge.videoview.Jzvd;

/**
 * The player the home video pages move from page to page (made in code, looping source).
 */
public class QuickVideo extends Jzvd {

    public QuickVideo(Context context) {
        super(context);
    }

    public QuickVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
