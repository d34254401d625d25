package com.evlelor.interesting.market.widge.videoview.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import com.evlelor.interesting.market.widge.videoview.Jzvd;

/**
 * The player of a row in the video feeds (item_tongqu_w, id video_view).
 */
public class MyJzvdStd extends Jzvd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
