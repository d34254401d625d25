/*
 * Lists posts in a RecyclerView from the inherited mData list. Each row shows the cover image, the
 * title with U+FFFC characters removed, a video marker when the element has a video key and a
 * badge with its count of new comments. Taps on the row and on its delete icon each pass the
 * element's id and current layout position to their own optional listener.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.evlelor.interesting.market.model.bean.MytieziBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class TieziAdapter extends BaseAdapter<MytieziBean.DataBean.ResultBean.ResBean, TieziAdapter.MyHolder> {
    private Context context;
    private OnItemClickListener OnItemClickListener;
    private onItemDeleteListner onItemDeleteListner;

    public TieziAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context; the context field is used only for image loading.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiezi, parent, false);
        AutoUtils.auto(itemView);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        String content;
        String title = mData.get(position).getTitle();
        if (!TextUtils.isEmpty(title)) {
            content= title.replaceAll("\uFFFC", "");
        } else {
            content = "";
        }
        holder.tiezi_title.setText(content);
        // A null or empty video key hides the video icon and any non-empty key shows it; both
        // branches run so recycled rows are reset.
        if (TextUtils.isEmpty(mData.get(position).getVideoKey())) {
            holder.iv_video.setVisibility(View.GONE);
        } else {
            holder.iv_video.setVisibility(View.VISIBLE);
        }
        GlideUtils.loadImageFromUrl(context, holder.tieziIv, mData.get(position).getShowImage());

        // A count of 3 shows the badge as "3", while zero or negative hides it. The + "" keeps
        // setText from reading the int as a resource id.
        if (mData.get(position).getXinComment() > 0) {
            holder.tvTiziPinDanNum.setVisibility(View.VISIBLE);
            holder.tvTiziPinDanNum.setText(mData.get(position).getXinComment()+"");
        } else {
            holder.tvTiziPinDanNum.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.OnItemClickListener = listener;
    }

    public void setOnItemDeleteListner(onItemDeleteListner listner) {
        this.onItemDeleteListner = listner;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tiezi_iv)
        ImageView tieziIv;
        @BindView(R.id.del_iv)
        ImageView del_iv;
        @BindView(R.id.iv_video)
        ImageView iv_video;
        @BindView(R.id.tiezi_title)
        TextView tiezi_title;
        @BindView(R.id.tvTiziPinDanNum)
        TextView tvTiziPinDanNum;

        MyHolder(@NonNull View view) {
            super(view);
            // Binding must come before del_iv gets its listener below, since del_iv is null until
            // ButterKnife fills it.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OnItemClickListener != null) {
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId(), getLayoutPosition());
                    }
                }
            });
            // The delete icon has its own listener, so its taps go to onItemDeleteListner rather
            // than to the row listener.
            del_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemDeleteListner != null) {
                        // Position is read at tap time, so after removals the listener gets the
                        // row's current index, which can differ from the one it was bound at.
                        onItemDeleteListner.deleteListner(mData.get(getLayoutPosition()).getId(), getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(String id, int position);
    }

    public interface onItemDeleteListner {
        void deleteListner(String id, int position);
    }
}
