/*
 * A list row built by inflating R.layout.am_item into itself, with an icon, a title, an optional
 * right-hand text, an arrow image and two alternative dividers. The constructor finds the children
 * and then initView applies the XML attributes once. The public setters change the right text, its
 * color, the arrow's visibility and which divider is visible. The rightTitle null checks in the
 * setters only matter if the layout lacks the goEnter id.
 */
package com.evlelor.interesting.market.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlelor.interesting.market.R;

public class CustomerAmItemView extends LinearLayout {
    private View dividerView;
    private ImageView amItemImg;
    private TextView amTitle;
    private TextView rightTitle;
    private ImageView goEnterImg;

    private View am_cer_item_divider;

    public CustomerAmItemView(Context context) {
        this(context, null);
    }

    public CustomerAmItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerAmItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.am_item, this);
        amItemImg = view.findViewById(R.id.am_item_img);
        amTitle = view.findViewById(R.id.am_item_title);
        rightTitle = view.findViewById(R.id.goEnter);
        goEnterImg = view.findViewById(R.id.goEnterImg);
        dividerView = view.findViewById(R.id.am_item_divider);
        am_cer_item_divider = view.findViewById(R.id.am_cer_item_divider);
        // Runs last because initView uses the child fields found above.
        initView(view, attrs, context);
    }


    private void initView(View v, AttributeSet attrs, final Context context) {
        // Attributes are read by position in the CustomerAmItemView styleable, so the indices must
        // match that array's order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomerAmItemView);
        String titleStr = a.getString(0);
        amTitle.setText(titleStr);

        Drawable drawable = a.getDrawable(3);
        amItemImg.setImageDrawable(drawable);

        boolean isHasRight = a.getBoolean(2, false);
        // The arrow hidden here is set again from index 1 further down. For example, with index 2
        // false and index 1 unset, the arrow ends up visible.
        if (!isHasRight) {
            rightTitle.setText("");
            goEnterImg.setVisibility(GONE);
        } else {
            String rightTitleStr = a.getString(4);
            rightTitle.setText(rightTitleStr);
            // An empty or missing right text hides the text view, although a background or size
            // given below is still applied to it.
            if (TextUtils.isEmpty(rightTitleStr)) {
                rightTitle.setVisibility(GONE);
            }
            // Both reads use 0 to mean not set; a drawable id at 7 becomes the text background.
            int right_bg=a.getResourceId(7,0);
            int right_textSize=a.getResourceId(8,0);

            if (right_bg>0){
                rightTitle.setBackgroundResource(right_bg);
            }
            if (right_textSize>0){
                // The dimension is resolved to pixels by getDimension, so COMPLEX_UNIT_PX keeps it
                // from being scaled a second time.
                rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(right_textSize));
            }
        }
        // The text color is applied whether or not the right text was enabled, falling back to the
        // right_title_color resource.
        rightTitle.setTextColor(a.getColor(5, getResources().getColor(R.color.right_title_color)));

        boolean hasGoImg = a.getBoolean(1, true);
        if (hasGoImg) {
            goEnterImg.setVisibility(VISIBLE);
        } else {
            goEnterImg.setVisibility(GONE);
        }
        // The width is read as pixels before recycle; values under one pixel, including the
        // default 0, keep the layout's own width, and a fractional value such as 48.6 is truncated
        // to 48.
        float ditleImgWidth = a.getDimension(6, 0);
        a.recycle();
        if (ditleImgWidth >= 1) {
            // The cast requires the icon's parent in am_item to be a RelativeLayout; any other
            // parent type would throw here.
            RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) amItemImg.getLayoutParams();
            imgLayoutParams.width = (int) ditleImgWidth;
            amItemImg.setLayoutParams(imgLayoutParams);
        }
    }


    public void setRightImgShow(boolean isBoo) {
        if (isBoo) {
            goEnterImg.setVisibility(VISIBLE);
        } else {
            goEnterImg.setVisibility(GONE);
        }

    }

    /**
     * Null or empty text hides the text view, and any other text shows it again.
     */
    public void setRightTitle(String title){
            if (rightTitle!=null){
                if (TextUtils.isEmpty(title)){
                    rightTitle.setVisibility(GONE);
                }else {
                    rightTitle.setVisibility(VISIBLE);
                }
                rightTitle.setText(title);
            }
    }


    public void setRightTitleColor(int color){
        if (rightTitle!=null){
            rightTitle.setTextColor(color);
        }
    }


    /**
     * Exactly one of the two dividers is visible after each call: the am_cer divider when isCer is
     * true, the regular one otherwise.
     */
    public void setIsCer(boolean isCer) {
        if (isCer) {
            dividerView.setVisibility(GONE);
            am_cer_item_divider.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(VISIBLE);
            am_cer_item_divider.setVisibility(GONE);
        }
    }


}
