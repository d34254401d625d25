package com.evlelor.interesting.market.controller.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 选中样式
 * The selected and the normal look of a cell of the filter grids (item_city_adapter), shared by
 * CityAdapter and CityNewAdapter (text only) and by CdTypeAdapter, StyleAdapter and TypeAdapter
 * (text and check mark). The colours and drawables are the owning screen's static fields.
 */
final class SelectLook {

    private SelectLook() {
    }

    /**
     * One look: the text colour and the background.
     */
    static void apply(TextView textView, int color, Drawable background) {
        textView.setTextColor(color);
        textView.setBackgroundDrawable(background);
    }

    /**
     * The selected or the normal look, so a recycled cell never keeps an old selection.
     */
    static void show(TextView textView, boolean selected, int selectColor, int notSelectColor,
                     Drawable selDrawable, Drawable notSelDrawable) {
        if (selected) {
            apply(textView, selectColor, selDrawable);
        } else {
            apply(textView, notSelectColor, notSelDrawable);
        }
    }

    /**
     * As above, and the check mark shown only on the selected cell.
     */
    static void show(TextView textView, ImageView check, boolean selected, int selectColor, int notSelectColor,
                     Drawable selDrawable, Drawable notSelDrawable) {
        show(textView, selected, selectColor, notSelectColor, selDrawable, notSelDrawable);
        check.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
