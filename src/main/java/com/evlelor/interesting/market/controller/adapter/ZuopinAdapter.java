/*
 * Lists items in a RecyclerView, each row showing a cover image, the author's avatar, nick name,
 * city, price, a video marker and one style tag. onCreateViewHolder inflates and scales each row,
 * onBindViewHolder fills it from mData, and a tap on a row sends that row's id to an optional
 * listener.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.bean.SouzuopinBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.view.OvalImageView;
import com.zhy.autolayout.utils.AutoUtils;

public class ZuopinAdapter extends BaseAdapter<SouzuopinBean.DataBean.PageResultBean.ResBean, ZuopinAdapter.Holder> {
    private Context mContext;
    /**
     * Row-click listener; while it is null, taps are ignored. The field shares its type's name,
     * and Java resolves uses such as OnItemClickListener.setOnItemClickListener to this field.
     */
    private OnItemClickListener OnItemClickListener;

    public ZuopinAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_souzuopin, parent, false);
        // AutoUtils.auto adjusts the inflated row's sizes before the holder binds its views.
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GlideUtils.loadImageFromUrl(mContext, holder.tuijianImg, mData.get(position).getShowImage());
        GlideUtils.loadCircleImageFromUrl(mContext, holder.tuijianAvater, mData.get(position).getAvatar());
        holder.tuijianNick.setText(mData.get(position).getNickName());
        // The price is shown after a yuan sign and a space, so a price of 120 reads ¥ 120.
        holder.price.setText("¥ " + mData.get(position).getPrice());
        holder.tuijianCity.setText(mData.get(position).getCity());
        // Both branches set visibility explicitly, since a reused holder would otherwise keep the
        // marker state of its previous row. An empty key hides the marker.
        if (mData.get(position).getVideoKey().equals("")) {
            holder.ivVideo.setVisibility(View.GONE);
        } else {
            holder.ivVideo.setVisibility(View.VISIBLE);
        }
        // Only the first style name is shown, and it is trimmed. A null list, an empty list or an
        // empty first name leaves the view empty.
        holder.tuijianType.setText("");
        if (mData.get(position).getStyleNameList() != null) {
            if (mData.get(position).getStyleNameList().size() > 0) {
                String s = mData.get(position).getStyleNameList().get(0);
                if (!TextUtils.isEmpty(s)) {
                    holder.tuijianType.setText(s.trim());
                }

            }
        }
    }


    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tuijian_img)
        OvalImageView tuijianImg;
        @BindView(R.id.tuijian_nick)
        TextView tuijianNick;
        @BindView(R.id.tuijian_city)
        TextView tuijianCity;
        @BindView(R.id.tuijian_type)
        TextView tuijianType;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.tuijian_avater)
        ImageView tuijianAvater;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click handler is set once per holder and finds its row at tap time through
            // getLayoutPosition.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getLayoutPosition();
                    // NO_POSITION means the holder is not currently tied to a row, for example
                    // while it is being removed. Such taps are dropped rather than indexing mData
                    // with -1.
                    if (OnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        OnItemClickListener.setOnItemClickListener(mData.get(pos).getId());
                    }
                }
            });
        }
    }


    public interface OnItemClickListener {
        void setOnItemClickListener(String id);
    }

    /**
     * Replaces any earlier listener. Passing null stops row taps from being reported.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        OnItemClickListener = onItemClickListener;
    }
}
