/*
 * Supplies wheel rows from a list of DataBean items: getItemsCount reports the list size (zero
 * when the list is null), getItemText reads each bean's text, and getItem builds or reuses a row
 * view and writes that text plus an optional suffix into its TextView.
 */
package com.evlelor.interesting.market.controller.wheelview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class NormalWheelAdapter extends AbstractWheelTextAdapter {

	private ArrayList<DataBean> dataBeans;

	private String format;

	private String label;

	public NormalWheelAdapter(Context context, ArrayList<DataBean> dataBeans) {
		this(context, dataBeans, null);
	}

	public NormalWheelAdapter(Context context, ArrayList<DataBean> dataBeans, String format) {
		super(context);
		this.dataBeans = dataBeans;
		this.format = format;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return dataBeans.get(index).getText();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return dataBeans != null ? dataBeans.size() : 0;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		if (index >= 0 && index < getItemsCount()) {
			// A recycled view is reused as is; only when none is passed is a new row created
			// through getView.
			if (cachedView == null) {
				cachedView = getView(itemResourceId, parent);
			}
			TextView textView = getTextView(cachedView, itemTextResourceId);
			if (textView != null) {
				CharSequence text = getItemText(index);
				if (text == null) {
					text = "";
				}
				// The label is appended after the text, so text "5" with label "kg" shows "5kg"; a
				// null label adds nothing.
				textView.setText(text + (label != null ? label : ""));

				// -1: the item is a plain TextView without a layout resource
				if (itemResourceId == -1) {
					configureTextView(textView);
				}
			}
			return cachedView;
		}
		return null;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
