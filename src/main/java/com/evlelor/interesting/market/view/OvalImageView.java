/*
 * An image view whose content is clipped to a rectangle with rounded top corners and square bottom
 * corners. The corner radii are fixed at construction, and the clip is rebuilt on every draw from
 * the current size.
 */
package com.evlelor.interesting.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.util.ScreenUtils;

public class OvalImageView extends AppCompatImageView {

    /**
     * Eight radii in x,y pairs for top-left, top-right, bottom-right and bottom-left. Only the
     * first two corners get 5dp converted to pixels. Evaluated at each construction, so
     * MyApplication.mContext must be set before any instance is created.
     */
    private float[] rids = new float[]{ScreenUtils.dip2px(MyApplication.mContext,5f),ScreenUtils.dip2px(MyApplication.mContext,5f),
            ScreenUtils.dip2px(MyApplication.mContext,5f),ScreenUtils.dip2px(MyApplication.mContext,5f), 0, 0, 0,0};

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken straight from the offered spec size, so the view fills the width it
        // is given.
        super.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // The rectangle is recomputed from the current width and height each draw, so the rounded
        // corners follow size changes.
        path.addRoundRect(new RectF(0, 0, w, h), rids, Path.Direction.CW);
        canvas.clipPath(path);
        // The clip is applied before super.onDraw so the image itself is drawn inside the rounded
        // shape.
        super.onDraw(canvas);
    }
}
