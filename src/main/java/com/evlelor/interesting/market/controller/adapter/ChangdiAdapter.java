/*
 * Displays PxAndCdBean.DataBean.ResultBean.ResBean entries held in the inherited mData list. Each
 * row shows the city, the place name, a circular avatar and a cover image with rounded corners.
 * Data arrives through BaseAdapter's setDataList or addDataList. A tap on a row passes that
 * entry's user id to the registered OnItemClickListener.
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
import com.evlelor.interesting.market.model.bean.PxAndCdBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class ChangdiAdapter extends BaseAdapter<PxAndCdBean.DataBean.ResultBean.ResBean,ChangdiAdapter.Holder> {


    private Context mContext;
    private OnItemClickListener OnItemClickListener;// 对外公开的接口

    public ChangdiAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it gives the row the parent's layout
        // parameters. AutoUtils.auto then adjusts the inflated view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_changdi, parent, false);
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.location.setText(mData.get(position).getCity());
        GlideUtils.loadCircleImageFromUrl(mContext, holder.avater,mData.get(position).getAvatar());
        GlideUtils.loadRoundImgFromUrlByCenterCrop(mContext, holder.bg,mData.get(position).getShowImage(),10);
        holder.name.setText(mData.get(position).getPlaceName());
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.avater)
        ImageView avater;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.bg)
        ImageView bg;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnItemClickListener != null) {
                        // The entry is looked up at click time by layout position, not captured at
                        // bind time, so mData must still hold that index when the tap happens.
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getUserId());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    /**
     * Implementations receive only the user id of the tapped entry, not its position.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(String userId);
    }
}
