package com.evlelor.interesting.market.widge.videoview.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import com.evlelor.interesting.market.widge.videoview.Jzvd;

/**
 * The player on the detail screens of works, talents and group shoots (id videoview).
 */
public class SmallVideoJzvd extends Jzvd {

    public SmallVideoJzvd(Context context) {
        super(context);
    }

    public SmallVideoJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
