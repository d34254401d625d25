/*
 * Shows a RecyclerView list of users, each with an avatar, a nickname and a follow button whose
 * look depends on the user's isFollow flag. Rows come from the mData list inherited from
 * BaseAdapter. onCreateViewHolder inflates item_fas, and onBindViewHolder fills a row by position.
 * Each holder routes two kinds of click to optional listeners that are set through the two
 * setters. A row click reports the user id. A button click reports the id plus the button's
 * TextView.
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
 * 粉丝列表
 */
public class FasAdapter extends BaseAdapter<FocusListBean.DataBean.ListBean,FasAdapter.Holder> {
    private Context mContext;

    public FasAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_fas,parent,false);
        // Lets AutoLayout rescale the inflated row's dimensions to the device screen before the
        // holder looks up its children.
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The avatar goes through GlideUtils as a circular image loaded from the bean's URL.
        holder.itemNick.setText(mData.get(position).getNickName());
        GlideUtils.loadCircleImageFromUrl(mContext,holder.itemAvater,mData.get(position).getAvatar());
        // An isFollow of 1 gives the followed style (focus_had, title_color, "已关注"), and any other
        // value, such as 0, gives the "+关注" prompt. Both branches set background, colour and text,
        // so a recycled holder never keeps the previous row's button style.
        if (mData.get(position).getIsFollow() == 1) {
            holder.itemFocus.setBackground(mContext.getResources().getDrawable(R.drawable.focus_had));
            holder.itemFocus.setTextColor(mContext.getResources().getColor(R.color.title_color));
            holder.itemFocus.setText("已关注");
        } else {
            holder.itemFocus.setBackground(mContext.getResources().getDrawable(R.drawable.focus_shape));
            holder.itemFocus.setTextColor(mContext.getResources().getColor(R.color.focus_color));
            holder.itemFocus.setText("+关注");
        }
    }

    /**
     * Its fields are filled by the generated FasAdapter$Holder_ViewBinding when ButterKnife.bind
     * runs. They must therefore keep package visibility and their annotated ids.
     */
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
            // The listeners are attached once per holder, and the row is resolved only at click
            // time through getLayoutPosition. A recycled holder therefore reports the user it
            // currently shows.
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
                        // The button's TextView is passed along so the listener can restyle it
                        // after a follow request without waiting for a rebind.
                        OnFocusClickListener.setOnFocusClickListener(mData.get(getLayoutPosition()).getUserId(),itemFocus);
                    }
                }
            });
        }
    }
    public interface OnItemClickListener{
        void setOnOtemClickListener(String id);
    }
    /**
     * Null until setOnItemClickListener is called, and row clicks are ignored while it is null.
     */
    private OnItemClickListener OnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        OnItemClickListener=onItemClickListener;
    }
    public interface OnFocusClickListener{
        void setOnFocusClickListener(String id, TextView textView);
    }
    /**
     * Null until setOnFocusClickListener is called, and button clicks are ignored while it is
     * null.
     */
    private OnFocusClickListener OnFocusClickListener;
    public void setOnFocusClickListener(OnFocusClickListener onFocusClickListener){
        OnFocusClickListener=onFocusClickListener;
    }
}
