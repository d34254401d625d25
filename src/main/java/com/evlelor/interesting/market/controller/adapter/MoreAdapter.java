/*
 * Shows ZuopinDetailBean hot-list entries as rows with an image, nickname and city.
 * onCreateViewHolder inflates item_more, and onBindViewHolder fills the row from the inherited
 * mData list by position. Tapping a row hands that entry's id to the listener registered with
 * setOnItemClickListener.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.bean.ZuopinDetailBean;
import com.evlelor.interesting.market.util.GlideUtils;

public class MoreAdapter extends BaseAdapter<ZuopinDetailBean.DataBean.ProductionBean.HotListBean, MoreAdapter.Holder> {
    private Context mContext;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout parameters,
        // while RecyclerView still does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Every field comes from the entry at position, and the image is loaded through GlideUtils
        // with the adapter's context.
        GlideUtils.loadImageFromUrl(mContext,holder.itemImg,mData.get(position).getShowImage());
        holder.itemNick.setText(mData.get(position).getNickName());
        holder.itemLocation.setText(mData.get(position).getCity());
    }

    public MoreAdapter(Context mContext) {
        this.mContext = mContext;
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_nick)
        TextView itemNick;
        @BindView(R.id.item_location)
        TextView itemLocation;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The position is looked up when the tap happens, so a recycled holder reports the
            // entry it currently shows. Taps do nothing before a listener is set.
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

    private OnItemClickListener OnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(String id);
    }
}
