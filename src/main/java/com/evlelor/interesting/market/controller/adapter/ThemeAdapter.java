/*
 * Shows topic cards in a RecyclerView from the inherited mData list. Each row, inflated from
 * item_theme, gets a round avatar and a cover image loaded by URL, the nick name, a cleaned title,
 * the collection count and a play icon shown by topic status. A tap passes the element's id to the
 * optional listener, which is looked up at click time.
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
import com.evlelor.interesting.market.model.bean.DarenDetailBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class ThemeAdapter extends BaseAdapter<DarenDetailBean.DataBean.TopicBean.LatestTopicListBean, ThemeAdapter.Holder> {
    private Context mContext;
    private ThemeAdapter.OnItemClickListener OnItemClickListener;

    public ThemeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ThemeAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_theme, parent, false);
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ThemeAdapter.Holder holder, final int position) {
        GlideUtils.loadCircleImageFromUrl(mContext, holder.tuijianAvater, mData.get(position).getAvatar());
        GlideUtils.loadImageFromUrl(mContext, holder.tuijianImg, mData.get(position).getShowImage());
        holder.tuijianNick.setText(mData.get(position).getNickName());
        String content;
        String title = mData.get(position).getTitle();
        if (!TextUtils.isEmpty(title)) {
            content= title.replaceAll("\uFFFC", "");
        } else {
            content = "";
        }
        holder.tuijianTitle.setText(content);
        // Appending an empty string turns the number into text; passing an int to setText would be
        // read as a string resource id.
        holder.collectNum.setText(mData.get(position).getCollectionNum() + "");
        // Only status 1 shows ivPlay; any other value uses GONE, so the icon takes no space, and
        // the else branch resets a recycled row that had it visible.
        if (mData.get(position).getTopicStatus() == 1) {
            holder.ivPlay.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlay.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(ThemeAdapter.OnItemClickListener listener) {
        this.OnItemClickListener = listener;
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tuijian_img)
        ImageView tuijianImg;
        @BindView(R.id.collect_num)
        TextView collectNum;
        @BindView(R.id.tuijian_title)
        TextView tuijianTitle;
        @BindView(R.id.tuijian_avater)
        ImageView tuijianAvater;
        @BindView(R.id.tuijian_nick)
        TextView tuijianNick;
        @BindView(R.id.ivPlay)
        ImageView ivPlay;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OnItemClickListener != null) {
                        // Reads the layout position when clicked, so a recycled holder reports the
                        // element it currently shows.
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId());
                    }

                }
            });
        }

    }

    public interface OnItemClickListener {
        void setOnItemClickListener(String id);
    }
}
