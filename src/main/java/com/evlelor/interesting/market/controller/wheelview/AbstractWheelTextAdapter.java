package com.evlelor.interesting.market.controller.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for wheel adapters whose items are text. Subclasses give the count and the text of each
 * item; this class makes the item views. With itemResourceId left at TEXT_VIEW_ITEM_RESOURCE each
 * item is a plain TextView styled by configureTextView; otherwise the layout itemResourceId is
 * inflated and the TextView itemTextResourceId in it (or the root itself, for NO_RESOURCE) gets
 * the text.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * The item is a TextView created in code, not inflated.
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    /**
     * No layout or view id.
     */
    protected static final int NO_RESOURCE = 0;

    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    protected LayoutInflater inflater;

    protected int itemResourceId;
    protected int itemTextResourceId;

    private List<DataSetObserver> dataSetObservers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = TEXT_VIEW_ITEM_RESOURCE;
        this.itemTextResourceId = NO_RESOURCE;
    }

    /**
     * Text of item index.
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * Blank item that pads the wheel above the first and below the last item.
     */
    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        if (cachedView == null) {
            cachedView = getView(itemResourceId, parent);
        }
        TextView textView = getTextView(cachedView, itemTextResourceId);
        if (textView != null) {
            textView.setText("");
            if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                configureTextView(textView);
            }
        }
        return cachedView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservers.remove(observer);
    }

    /**
     * Look of the code-made item TextViews: centred, one line, 18sp grey, with some room above and
     * below.
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
    }

    /**
     * The TextView inside view: view itself when textResource is NO_RESOURCE and view is a
     * TextView, the child with id textResource otherwise, or null.
     */
    protected TextView getTextView(View view, int textResource) {
        if (textResource == NO_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        } else if (textResource != NO_RESOURCE) {
            return (TextView) view.findViewById(textResource);
        }
        return null;
    }

    /**
     * A new item view: nothing for NO_RESOURCE, a TextView for TEXT_VIEW_ITEM_RESOURCE, else the
     * inflated layout.
     */
    protected View getView(int resource, ViewGroup parent) {
        switch (resource) {
            case NO_RESOURCE:
                return null;
            case TEXT_VIEW_ITEM_RESOURCE:
                return new TextView(context);
            default:
                return inflater.inflate(resource, parent, false);
        }
    }
}
