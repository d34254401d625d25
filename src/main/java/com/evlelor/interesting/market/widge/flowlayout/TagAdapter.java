package com.evlelor.interesting.market.widge.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Gives TagFlowLayout one view per item of its list.
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * The view of the item at position; parent is the layout it goes into (for its layout params).
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
