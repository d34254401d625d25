/*
 * A VideoView whose measurement ignores the video's own dimensions and takes the size the parent
 * offers, so the picture can fill the screen.
 */
package com.evlelor.interesting.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * @Description 描述:VideoView实现了setMeasuredDimension（），并且没有考虑全屏的问题
 * 可以重写 VideoView ，主要是重写setMeasuredDimension方法，将宽高的参数设置为 getDefaultSize() 即可
 */
public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       // getDefaultSize with 0 returns the spec size for EXACTLY and AT_MOST and 0 for
       // UNSPECIFIED.
       setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
               getDefaultSize(0, heightMeasureSpec));
    }
}
