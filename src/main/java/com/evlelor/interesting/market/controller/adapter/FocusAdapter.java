/*
 * Shows a RecyclerView list of followed users, each with a circular avatar and a nickname, taken
 * by position from the inherited mData list. onCreateViewHolder inflates item_focus and lets
 * AutoLayout rescale it. Each holder sends two clicks, the whole row and the itemFocus button, to
 * optional listeners set through the setters. Both report only the row's user id.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.bean.FocusListBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 关注列表
 */
public class FocusAdapter extends BaseAdapter<FocusListBean.DataBean.ListBean,FocusAdapter.Holder> {
    private Context mContext;

    public FocusAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_focus,parent,false);
        // Rescales the row's dimensions for the screen before the holder binds its child views.
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Only the nickname and avatar are set per row. itemFocus keeps the look defined in
        // item_focus.
        holder.itemNick.setText(mData.get(position).getNickName());
        GlideUtils.loadCircleImageFromUrl(mContext,holder.itemAvater,mData.get(position).getAvatar());

    }

    class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_avater)
        ImageView itemAvater;
        @BindView(R.id.item_nick)
        TextView itemNick;
        @BindView(R.id.item_focus)
        TextView itemFocus;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Listeners are attached once per holder. The user is resolved at click time through
            // getLayoutPosition, so a recycled holder reports its current row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnItemClickListener != null) {
                        OnItemClickListener.setOnOtemClickListener(mData.get(getLayoutPosition()).getUserId());
                    }
                }
            });
            itemFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnFocusClickListener != null) {
                        // Unlike FasAdapter, this callback receives only the user id and no view.
                        OnFocusClickListener.setOnFocusClickListener(mData.get(getLayoutPosition()).getUserId());
                    }
                }
            });
        }
    }
    public interface OnItemClickListener{
        void setOnOtemClickListener(String id);
    }
    /**
     * Null until set, and row clicks do nothing while it is null.
     */
    private OnItemClickListener OnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        OnItemClickListener=onItemClickListener;

    }
    public interface OnFocusClickListener{
        void setOnFocusClickListener(String id);
    }
    /**
     * Null until set, and button clicks do nothing while it is null.
     */
    private OnFocusClickListener OnFocusClickListener;
    public void setOnFocusClickListener(OnFocusClickListener onFocusClickListener){
        OnFocusClickListener=onFocusClickListener;
    }
}
