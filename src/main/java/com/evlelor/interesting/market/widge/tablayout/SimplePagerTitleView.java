/*
 * Text tab title for CommonNavigator that switches its text colour between two stored colours as
 * its page is selected or deselected; 10 dp of side padding sets its width in non-adjust mode.
 */
package com.evlelor.interesting.market.widge.tablayout;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.evlelor.interesting.market.widge.tablayout.abs.IPagerTitleView;

/**
 * A one-line text tab title in the normal colour, or the selected colour while its page is shown.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    /**
     * Both are 0, a fully transparent colour, until set.
     */
    private int mSelectedColor;
    private int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Only the colour changes; size and style stay the same.
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // Painted at once so the title shows before any selection; setSelectedColor waits for
        // onSelected.
        setTextColor(normalColor);
    }
}
