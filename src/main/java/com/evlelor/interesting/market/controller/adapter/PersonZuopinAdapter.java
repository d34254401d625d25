/*
 * Shows PersonZuopinBean result records as item_person_zuopin tiles: a cover image, a collection
 * count and a video marker that appears only for records with a video key. TuijianHolder binds its
 * views when it is constructed, and onBindViewHolder fills them from mData for the given position.
 * A tap sends the record id at the holder's current layout position to the registered listener, if
 * any. Because getItemViewType returns the position, holders are created per type and reused only
 * for that same position.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.annotation.SuppressLint;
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
import com.evlelor.interesting.market.model.bean.PersonZuopinBean;
import com.evlelor.interesting.market.util.GlideUtils;

public class PersonZuopinAdapter extends BaseAdapter<PersonZuopinBean.DataBean.ResultBean.ResBean, PersonZuopinAdapter.TuijianHolder> {

    private Context context;

    public PersonZuopinAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public TuijianHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, and, unlike the other
        // adapters here, skips AutoUtils.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_zuopin, parent, false);
        return new TuijianHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TuijianHolder holder, int position) {
        GlideUtils.loadImageFromUrl(context, holder.tuijianImg,
                mData.get(position).getShowImage());

        // Appending an empty string turns the collection count into text.
        holder.collectNum.setText(mData.get(position).getCollectionNum() + "");


        // Both branches set visibility, so the marker always matches the current record.
        // TextUtils.isEmpty treats a null key and an empty key alike as no video.
        if (TextUtils.isEmpty(mData.get(position).getVideoKey())) {
            holder.video_flag.setVisibility(View.GONE);
        } else {
            holder.video_flag.setVisibility(View.VISIBLE);
        }
    }


    /**
     * onCreateViewHolder ignores viewType, so every type inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        // 每个位置使用单独的视图类型
        return position;
    }

    class TuijianHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tuijian_img)
        ImageView tuijianImg;
        @BindView(R.id.video_flag)
        ImageView video_flag;
        @BindView(R.id.collect_num)
        TextView collectNum;

        public TuijianHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored without a listener; the id is read from the record at the
                    // current layout position.
                    if (OnItemClickListener != null) {
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId());
                    }
                }
            });

        }
    }


    /**
     * Holds one listener at a time; null disables tap reporting.
     */
    private OnItemClickListener OnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        OnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(String zuopin_id);
    }
}
