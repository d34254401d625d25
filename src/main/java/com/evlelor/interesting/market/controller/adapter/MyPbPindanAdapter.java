package com.evlelor.interesting.market.controller.adapter;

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
import com.evlelor.interesting.market.model.bean.MypbPindanBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Date;

/**
 * Binds one row per entry: title, join count, first image, the month, day and weekday of the
 * creation time, author, verify badge and unread dot. A click reports the entry id and its
 * position.
 */
public class MyPbPindanAdapter extends BaseAdapter<MypbPindanBean.DataBean.ResultBean.ResBean, MyPbPindanAdapter.Holder> {

    private Context mContext;
    private Drawable drawable;

    public MyPbPindanAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mypbpindan, null);
        AutoUtils.auto(view);
        return new Holder(view);
    }



    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.itemTitle.setText(mData.get(position).getTitle());
        holder.itemCount.setText("已有" + mData.get(position).getJoinNum() + "人参与");
        // The image loads only when imageNum is nonzero. Index 0 of the image list must then exist
        // and hold a String.
        if (mData.get(position).getImageNum() != 0)
            GlideUtils.loadImageFromUrl(mContext, holder.itemImg, (String) mData.get(position).getImageList().get(0));
        // createTime is read by fixed offsets as "yyyy-MM-dd…", so it needs at least 10
        // characters: 0-4 year, 5-7 month, 8-10 day. A leading zero is dropped, so "2019-03-07"
        // gives month "3" and day "7".
        String month;
        if (mData.get(position).getCreateTime().substring(5, 6).equals("0")) {
            month = mData.get(position).getCreateTime().substring(6, 7);
        } else {
            month = mData.get(position).getCreateTime().substring(5, 7);
        }
        holder.itemMonth.setText(month + "月");
        String day;
        if (mData.get(position).getCreateTime().substring(8, 9).equals("0")) {
            day = mData.get(position).getCreateTime().substring(9, 10);
        } else {
            day = mData.get(position).getCreateTime().substring(8, 10);
        }
        holder.itemDay.setText(day + "");
        GlideUtils.loadCircleImageFromUrl(mContext, holder.itemAvater, mData.get(position).getAvatar());
        holder.itemNick.setText(mData.get(position).getNickName());
        // verifyType must not be null. Each listed code picks one badge drawable.
        drawable = null;
        if (mData.get(position).getVerifyType().equals("CUS")) {

        } else if (mData.get(position).getVerifyType().equals("MC")) {
            drawable = mContext.getResources().getDrawable(R.drawable.modle);
        } else if (mData.get(position).getVerifyType().equals("MAC")) {
            drawable = mContext.getResources().getDrawable(R.drawable.model_m);
        } else if (mData.get(position).getVerifyType().equals("DC")) {
            drawable = mContext.getResources().getDrawable(R.drawable.huazhuangshi);
        } else if (mData.get(position).getVerifyType().equals("PC")) {
            drawable = mContext.getResources().getDrawable(R.drawable.video);
        } else if (mData.get(position).getVerifyType().equals("POC")) {
            drawable = mContext.getResources().getDrawable(R.drawable.sheyingjigou);
        } else if (mData.get(position).getVerifyType().equals("AEC")) {
            drawable = mContext.getResources().getDrawable(R.drawable.houqizhizuo);
        } else if (mData.get(position).getVerifyType().equals("TIC")) {
            drawable = mContext.getResources().getDrawable(R.drawable.peixunjigou);
        } else if (mData.get(position).getVerifyType().equals("VDO")) {
            drawable = mContext.getResources().getDrawable(R.drawable.shipinzhizuo);
        } else if (mData.get(position).getVerifyType().equals("PEC")) {
            drawable = mContext.getResources().getDrawable(R.drawable.sheyingjidi);
        } else if (mData.get(position).getVerifyType().equals("MTC")) {
            drawable = mContext.getResources().getDrawable(R.drawable.shangjiarenzhen);
        }
        if (drawable != null) {
            holder.itemType.setBackground(drawable);
        } else {
            holder.itemType.setBackground(null);
        }
        // Date expects years since 1900 and zero-based months
        Date date = new Date(Integer.parseInt(mData.get(position).getCreateTime().substring(0, 4)) - 1900,
                Integer.parseInt(month) - 1, Integer.parseInt(day));
        // month and day are parsed back to ints here, so they must be digits. getDay() runs from 0
        // for Sunday to 6 for Saturday. For example, "2019-03-07" builds Date(119, 2, 7), a
        // Thursday, which is shown as 星期四.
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
        // Only isRead == 1 hides the unread marker; any other value shows it.
        if (mData.get(position).getIsRead() == 1) {
            holder.vNewInfo.setVisibility(View.GONE);
        } else {
            holder.vNewInfo.setVisibility(View.VISIBLE);
        }
    }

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
        @BindView(R.id.vNewInfo)
        View vNewInfo;

        public Holder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
            // The position is read at click time, so the id belongs to the row shown now. Clicks
            // are ignored while no listener is set.
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnItemClickListener != null) {
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId(), getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Holds one listener; setting another replaces it, and null turns clicks off.
     */
    private OnItemClickListener OnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        OnItemClickListener = listener;
    }

    /**
     * Gets the clicked entry's id and its layout position.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(String zhui_id, int pos);
    }
}
