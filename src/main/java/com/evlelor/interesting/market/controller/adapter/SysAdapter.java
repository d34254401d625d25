/*
 * Shows system messages in a RecyclerView. Each row is inflated from item_msg and gets a fixed
 * icon plus the sender nick name, title and creation time of the element at its position in the
 * inherited mData list. Tapping a row passes that element's id to the listener, if one is set.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.bean.SysMsgBean;

public class SysAdapter extends BaseAdapter<SysMsgBean.DataBean.ResultBean.ResBean, SysAdapter.Holder> {
    private OnItemClickListener OnItemClickListener;
    private Context mContext;

    public SysAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_msg, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.msgAvater.setImageResource(R.drawable.msgcenter);
        holder.tvTitle.setText(mData.get(position).getSendNickName());
        holder.tvDes.setText(mData.get(position).getTitle());
        holder.tvTime.setText(mData.get(position).getCreateTime());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.OnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only recycled
        // for the same position; onCreateViewHolder ignores viewType.
        return position;
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.msg_avater)
        ImageView msgAvater;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated SysAdapter$Holder_ViewBinding
            // before the click listener is attached.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OnItemClickListener != null) {
                        // The position is taken when the click happens, not at bind time, so a
                        // recycled holder reports the element it currently shows.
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
