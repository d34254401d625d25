/*
 * Shows MinerPindanBean result entries in a RecyclerView, one row per entry. Each row has a title,
 * join count, image, creation month, day and weekday, nickname, avatar and a badge chosen by
 * verify type. onCreateViewHolder inflates the row and passes it through AutoUtils.auto.
 * onBindViewHolder fills the row from the inherited mData list by position. Tapping a row hands
 * that entry's id to the listener registered with setOnItemClickListener.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.bean.MinerPindanBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Date;

public class MinerPindanAdapter extends BaseAdapter<MinerPindanBean.DataBean.ResultBean.ResBean, MinerPindanAdapter.Holder> {
    private Context mContext;
    /**
     * This field is shared by all rows; each bind overwrites it, so it only holds the badge of the
     * row bound last.
     */
    private Drawable drawable;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mypbpindan, null);
        AutoUtils.auto(view);
        Holder holder = new Holder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.itemTitle.setText(mData.get(position).getTitle());
        // The join count sits between a fixed Chinese prefix and suffix; the SuppressLint above
        // silences the lint warning about concatenated text in setText.
        holder.itemCount.setText("已有" + mData.get(position).getJoinNum() + "人参与");
        GlideUtils.loadImageFromUrl(mContext,holder.itemImg,mData.get(position).getShowImage());
        String m;
        // createTime is read at fixed character positions: the month at indexes 5-6 and the day at
        // 8-9. It must be at least 10 characters long or substring throws. A leading zero is
        // dropped, so "03" gives m = "3" while "12" stays "12".
        if (mData.get(position).getCreateTime().substring(5,6).equals("0")){
            m = mData.get(position).getCreateTime().substring(6, 7);
        }else {
            m = mData.get(position).getCreateTime().substring(5, 7);
        }
        holder.itemMonth.setText(m+"月");
        String d;
        // The day follows the same rule: "07" becomes "7" and "21" stays "21". d is reused below
        // to build the Date.
        if (mData.get(position).getCreateTime().substring(8,9).equals("0")){
            d= mData.get(position).getCreateTime().substring(9, 10);
        }else {
            d= mData.get(position).getCreateTime().substring(8, 10);
        }
        holder.itemDay.setText(""+d);
        GlideUtils.loadCircleImageFromUrl(mContext,holder.itemAvater,mData.get(position).getAvatar());
        holder.itemNick.setText(mData.get(position).getNickName());
        int type;
        // Maps the verify type string to a number. CUS gives 0 and any unlisted string gives -1,
        // and neither gets a badge below. Switching on a null string throws NullPointerException.
        switch (mData.get(position).getVerifyType()) {
            case "CUS":
                type = 0;
                break;
            case "MC":
                type = 1;
                break;
            case "MAC":
                type = 2;
                break;
            case "DC":
                type = 3;
                break;
            case "PC":
                type = 4;
                break;
            case "POC":
                type = 5;
                break;
            case "AEC":
                type = 6;
                break;
            case "TIC":
                type = 7;
                break;
            case "VDO":
                type = 8;
                break;
            case "PEC":
                type = 9;
                break;
            case "MTC":
                type = 10;
                break;
            default:
                type = -1;
                break;
        }
        // Types 1 to 10 each pick one drawable. For example, "PC" maps to 4 above and then to
        // R.drawable.video.
        drawable = null;
        switch (type){
            case 1:
                drawable = mContext.getResources().getDrawable(R.drawable.modle);
                break;
            case 2:
                drawable = mContext.getResources().getDrawable(R.drawable.model_m);
                break;
            case 3:
                drawable = mContext.getResources().getDrawable(R.drawable.huazhuangshi);
                break;
            case 4:
                drawable = mContext.getResources().getDrawable(R.drawable.video);
                break;
            case 5:
                drawable = mContext.getResources().getDrawable(R.drawable.sheyingjigou);
                break;
            case 6:
                drawable = mContext.getResources().getDrawable(R.drawable.houqizhizuo);
                break;
            case 7:
                drawable = mContext.getResources().getDrawable(R.drawable.peixunjigou);
                break;
            case 8:
                drawable = mContext.getResources().getDrawable(R.drawable.shipinzhizuo);
                break;
            case 9:
                drawable = mContext.getResources().getDrawable(R.drawable.sheyingjidi);
                break;
            case 10:
                drawable = mContext.getResources().getDrawable(R.drawable.shangjiarenzhen);
                break;
        }
        // drawable is reset for each row, so it is null when the type has no badge.
        if (drawable!=null){
            holder.itemType.setBackground(drawable);
        } else {
            // Clearing the background is needed because holders are recycled; otherwise a row with
            // no badge would keep the one from the entry last bound to this holder.
            holder.itemType.setBackground(null);
        }
        // Date counts years from 1900 and months from 0
        Date date = new Date(Integer.parseInt(mData.get(position).getCreateTime().substring(0,4)) - 1900,
                Integer.parseInt(m) - 1, Integer.parseInt(d));
        // Date.getDay returns 0 for Sunday through 6 for Saturday in the default time zone, and
        // each value sets one weekday label. parseInt throws NumberFormatException if the year,
        // month or day characters are not digits.
        switch (date.getDay()) {
            case 1:
                holder.itemXingqi.setText("星期一");
                break;
            case 2:
                holder.itemXingqi.setText("星期二");
                break;
            case 3:
                holder.itemXingqi.setText("星期三");
                break;
            case 4:
                holder.itemXingqi.setText("星期四");
                break;
            case 5:
                holder.itemXingqi.setText("星期五");
                break;
            case 6:
                holder.itemXingqi.setText("星期六");
                break;
            case 0:
                holder.itemXingqi.setText("星期天");
                break;
        }
    }

    /**
     * The context is used to inflate rows, load images through GlideUtils and fetch badge
     * drawables.
     */
    public MinerPindanAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Holds the views of one row; ButterKnife.bind fills them through
     * MinerPindanAdapter$Holder_ViewBinding.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_count)
        TextView itemCount;
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_month)
        TextView itemMonth;
        @BindView(R.id.item_day)
        TextView itemDay;
        @BindView(R.id.item_xingqi)
        TextView itemXingqi;
        @BindView(R.id.item_nick)
        TextView itemNick;
        @BindView(R.id.item_avater)
        ImageView itemAvater;
        @BindView(R.id.item_type)
        ImageView itemType;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // getLayoutPosition is read when the tap happens, not when the holder is created, so
            // the id matches the entry this recycled holder currently shows. Taps are ignored
            // while no listener is set.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OnItemClickListener != null) {
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId());
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped row's id; it stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener OnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    /**
     * Callback for a row tap; its single method receives the entry's getId value.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(String id);
    }

}
