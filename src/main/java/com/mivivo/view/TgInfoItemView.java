/*
 * Pairs a title text view with a value text view. Each setter makes its view visible before
 * writing the text, so the views can start hidden in the layout and appear only once they are
 * filled.
 */
package com.mivivo.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TgInfoItemView {
    private TextView tvBaseInfoTitle, tvBaseInfoValue;

    public static TgInfoItemView getItemView(Context context, View rootView) {
        return new TgInfoItemView(context, rootView);
    }

    private TgInfoItemView(Context context, View rootView) {
    }

    public void setTitle (String title) {
        tvBaseInfoTitle.setVisibility(View.VISIBLE);
        tvBaseInfoTitle.setText(title);
    }

    public void setValue (String value) {
        tvBaseInfoValue.setVisibility(View.VISIBLE);
        tvBaseInfoValue.setText(value);
    }
}
