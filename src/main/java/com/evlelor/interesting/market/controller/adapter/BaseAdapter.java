/*
 * Base for RecyclerView adapters that keep their rows in one list, mData, which subclasses read
 * when binding. Replacing or appending the list redraws every row.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter的基类
 */
abstract class BaseAdapter<D, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {


    List<D> mData;


    @Override
    public int getItemCount() {
        if (mData == null) {  //说明还没加载数据
            return 0;
        } else {
            return mData.size();
        }
    }

    public void setDataList(List<D> data) {      //刷新adpter
        mData = data;
        notifyDataSetChanged();          //通知UI进行更新
    }

    public List<D> getData() {
        return mData;
    }

    /**
     * Appends to the current list object, so setDataList must first have supplied a non-null,
     * modifiable list.
     */
    public void addDataList(List<D> data) {      //刷新adpter
        mData.addAll(data);
        notifyDataSetChanged();          //通知UI进行更新
    }


}
