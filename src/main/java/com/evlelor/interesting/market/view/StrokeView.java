/*
 * A plain View that prepares an anti-aliased Paint in the colorAccent color when constructed; its
 * measuring and drawing both defer to View.
 */
package com.evlelor.interesting.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evlelor.interesting.market.R;

public class StrokeView extends View {
    private Paint mPaint;
    private int mPaintcolor;
    private int mPaintWidth = 1;


    /**
     * Both shorter constructors chain to the three-argument one, so every path runs the color and
     * paint setup.
     */
    public StrokeView(Context context) {
        this(context, null);
    }

    public StrokeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The color must be read before initPaint, which copies mPaintcolor into the new Paint.
        mPaintcolor = context.getResources().getColor(R.color.colorAccent);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(mPaintcolor);
        mPaint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
