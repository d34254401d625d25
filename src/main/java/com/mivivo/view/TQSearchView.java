/*
 * Wraps a search bar found in an existing layout: an input, a clear icon and a search button. The
 * host registers its own click listener on the two buttons and, from its click handling, calls
 * onMyClick. That method clears or reads the input and reports to an optional
 * TqSearchClickListener.
 */
package com.mivivo.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tongquan.erqi.R;

public class TQSearchView {
    private EditText etSearch;
    private ImageView ivSearchClear;
    private TextView tvSearch;

    public static TQSearchView getView (Context context, View rootView) {
        return new TQSearchView(context, rootView);
    }

    private TQSearchView (Context context, View rootView) {
        etSearch = (EditText) rootView.findViewById(R.id.etSearch);
        ivSearchClear = (ImageView) rootView.findViewById(R.id.ivSearchClear);
        tvSearch = (TextView) rootView.findViewById(R.id.tvSearch);
    }

    /**
     * Only this overload stores the search listener. The one-argument form keeps whatever listener
     * was set before, or none.
     */
    public void setOnClickListener (View.OnClickListener listener, TqSearchClickListener searchClickListener) {
        ivSearchClear.setOnClickListener(listener);
        tvSearch.setOnClickListener(listener);
        this.searchClickListener = searchClickListener;
    }

    public void setOnClickListener (View.OnClickListener listener) {
        ivSearchClear.setOnClickListener(listener);
        tvSearch.setOnClickListener(listener);
    }

    private TqSearchClickListener searchClickListener;
    /**
     * Returns true when v is the clear icon or the search button, so the host can stop its own
     * dispatch. Any other view returns false and changes nothing.
     */
    public boolean onMyClick(View v) {
        boolean flag = false;
        int viewID = v.getId();
        if (viewID == ivSearchClear.getId()) {
            etSearch.setText("");
            if (searchClickListener != null) searchClickListener.clickClear();
            flag = true;
        } else if (viewID == tvSearch.getId()) {
            if (searchClickListener != null) searchClickListener.clickSearc(etSearch.getText().toString());
            flag = true;
        }
        return flag;
    }

    public void clearInput() {
        etSearch.setText("");
    }

    public void setEtSearchHint(String hint) {
        etSearch.setHint(hint);
    }

    public interface TqSearchClickListener{
        void clickClear();
        void clickSearc(String searchString);
    }
}
