/*
 * Shows topic works, the TopicDetailBean ResBean items in mData, as rows inflated from
 * item_home_zuopin. Each bind loads the avatar and cover image and fills in the nickname, a
 * cleaned-up title and the collection count. A click anywhere on a row passes that item's id to an
 * optional listener.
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
import com.evlelor.interesting.market.model.bean.TopicDetailBean;
import com.evlelor.interesting.market.util.GlideUtils;

public class TopicAdapter extends BaseAdapter<TopicDetailBean.DataBean.ResultBean.ResBean, TopicAdapter.TuijianHolder> {

    private Context context;


    public TopicAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TuijianHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params. RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_zuopin, parent, false);
        TuijianHolder holder = new TuijianHolder(inflate);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull TuijianHolder holder, int position) {

        // The avatar is loaded with a circular crop. The cover is loaded as-is.
        GlideUtils.loadCircleImageFromUrl(context, holder.tuijianAvater, mData.get(position).getAvatar());
        GlideUtils.loadImageFromUrl(context, holder.tuijianImg, mData.get(position).getShowImage());

        holder.tuijianNick.setText(mData.get(position).getNickName());

        String title = mData.get(position).getTitle();

        // strip object replacement characters left by embedded images
        if (!TextUtils.isEmpty(title)){
            title = title.replaceAll("\ufffc", "");
        }else {
            title = "";
        }
        holder.tuijianTitle.setText(title);
        // Concatenation turns the collection count into its decimal text.
        holder.collectNum.setText("" + mData.get(position).getCollectionNum());

    }

    /**
     * Row click callback. While it is null, clicks are ignored.
     */
    private OnItemClickListener OnItemClickListener;

    public void setOnItemClickListener(TopicAdapter.OnItemClickListener listener) {
        this.OnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Receives only the clicked item's id.
         */
        void setOnItemClickListener(String mId);
    }


    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type means RecyclerView reuses a holder only at the same
        // position, and onCreateViewHolder ignores the value.
        return position;
    }


    /**
     * Inner class so the click handler can reach the adapter's listener and mData.
     */
    class TuijianHolder extends RecyclerView.ViewHolder {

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

        public TuijianHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnItemClickListener != null) {
                        // The position is read at click time through getLayoutPosition, so the id
                        // belongs to the row as it is laid out now.
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId());
                    }
                }
            });

        }
    }
}
