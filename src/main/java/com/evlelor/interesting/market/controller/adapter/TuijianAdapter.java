/*
 * Shows recommended works, the TuijianBean PageResultBean ResBean items in mData, as rows inflated
 * from activity_item_daren_new. Binding a row loads the avatar and cover, sets the nickname, title
 * and collection count, and shows a video marker for topicStatus 1. The holder sends two kinds of
 * click to one optional listener: a whole-row click with the work's id, and a click on the author
 * area with the author's user id.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.bean.TuijianBean;
import com.evlelor.interesting.market.util.GlideUtils;

public class TuijianAdapter extends BaseAdapter<TuijianBean.DataBean.PageResultBean.ResBean, TuijianAdapter.TuijianHolder> {

    private Context context;


    public TuijianAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TuijianHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent only supplies layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_item_daren_new, parent, false);
        TuijianHolder holder = new TuijianHolder(inflate);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TuijianHolder holder, int position) {

        // The avatar is loaded with a circular crop. The cover is loaded as-is.
        GlideUtils.loadCircleImageFromUrl(context, holder.tuijianAvater, mData.get(position).getAvatar());
        GlideUtils.loadImageFromUrl(context, holder.tuijianImg, mData.get(position).getShowImage());

        holder.tuijianNick.setText(mData.get(position).getNickName());

        holder.tuijianTitle.setText(mData.get(position).getTitle());
        // The collection count is shown in like_num, as decimal text made by concatenation.
        holder.like_num.setText("" + mData.get(position).getCollectionNum());

        // Only topicStatus 1 shows the marker. Every other value hides it, which also resets a
        // recycled row.
        if (mData.get(position).getTopicStatus() == 1){
            holder.ivVideo.setVisibility(View.VISIBLE);
        }else {
            holder.ivVideo.setVisibility(View.GONE);
        }

    }

    /**
     * Listener for both click kinds. While it is null, both are ignored.
     */
    private OnItemClickListener OnItemClickListener;

    public void setOnItemClickListener(TuijianAdapter.OnItemClickListener listener) {
        this.OnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Called with the work's id when the row itself is clicked.
         */
        void setOnItemClickListener(String mId);
        /**
         * Called with the author's user id when the click_person area is clicked.
         */
        void setOnItemClickChildListener(String userId);
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only at the same position.
        // onCreateViewHolder does not read the value.
        return position;
    }


    /**
     * Inner class so its handlers can reach the adapter's listener and mData.
     */
    class TuijianHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tuijian_img)
        ImageView tuijianImg;
        @BindView(R.id.tuijian_title)
        TextView tuijianTitle;
        @BindView(R.id.tuijian_avater)
        ImageView tuijianAvater;
        @BindView(R.id.tuijian_nick)
        TextView tuijianNick;
        @BindView(R.id.click_person)
        LinearLayout click_person;
        @BindView(R.id.like_num)
        TextView like_num;
        @BindView(R.id.iv_video)
        ImageView ivVideo;

        public TuijianHolder(@NonNull View itemView) {
            super(itemView);
            // Views must be bound first, because click_person is used right below.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnItemClickListener != null) {
                        // The position is read at click time, so the id matches the row's current
                        // layout position.
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId());
                    }
                }
            });

            // Clicks on the author area go to their own handler, which reports the user id instead
            // of the work id.
            click_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnItemClickListener != null) {
                        OnItemClickListener.setOnItemClickChildListener(mData.get(getLayoutPosition()).getUserId());
                    }
                }
            });

        }
    }
}
