/*
 * Shows a message list that mixes two kinds of entries: GmMessageBean items get a fixed icon, and
 * all others are treated as ResBean items whose avatar is loaded through GlideUtils. Both kinds
 * show the sender nickname, the title, the first ten characters of createTime and an unread marker
 * driven by isRead. Holder registers no click listener, and each position gets its own view type.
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
import com.evlelor.interesting.market.model.bean.AllMsgBean;
import com.evlelor.interesting.market.model.bean.MessageBean;
import com.evlelor.interesting.market.util.GlideUtils;

public class MsgAdapter extends BaseAdapter<AllMsgBean, MsgAdapter.Holder> {
    private Context mContext;


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_msg, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows appear before data is set.
        return null==mData?0:mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Skips binding when the list is null or too short for position, which leaves the row's
        // views unchanged.
        if (null!=mData && position<mData.size()){

            if (mData.get(position) instanceof MessageBean.DataBean.GmMessageBean){
                //官方消息
                MessageBean.DataBean.GmMessageBean gmMessageBean= (MessageBean.DataBean.GmMessageBean) mData.get(position);
                holder.tvTitle.setText(gmMessageBean.getSendNickName());
                holder.tvDes.setText(gmMessageBean.getTitle());
                // createTime must be at least ten characters or substring throws; only that prefix
                // is shown.
                holder.tvTime.setText(gmMessageBean.getCreateTime().substring(0,10));
                holder.msgAvater.setImageResource(R.drawable.msgcenter);

                // Only isRead == 1 hides the unread marker; any other value shows it. Both
                // branches set the marker, so a recycled row never keeps the old state.
                if(1 == gmMessageBean.getIsRead()){
                    holder.vNewMsg.setVisibility(View.GONE);
                }else{
                    holder.vNewMsg.setVisibility(View.VISIBLE);
                }

            }else{
                //消息
                MessageBean.DataBean.ResultBean.ResBean messageBean = (MessageBean.DataBean.ResultBean.ResBean) mData.get(position);
                // Any entry that is not a GmMessageBean is cast to ResBean above, so mData may
                // hold only these two kinds; any other AllMsgBean subtype throws
                // ClassCastException.
                GlideUtils.loadCircleImageFromUrl(mContext, holder.msgAvater, messageBean.getSendAvatar());
                holder.tvTitle.setText(messageBean.getSendNickName());
                holder.tvDes.setText(messageBean.getTitle());
                holder.tvTime.setText(messageBean.getCreateTime().substring(0,10));

                if(1 == messageBean.getIsRead()){
                    holder.vNewMsg.setVisibility(View.GONE);
                }else{
                    holder.vNewMsg.setVisibility(View.VISIBLE);
                }
            }
        }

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
        @BindView(R.id.message_my_tv)
        TextView message_my_tv;
        @BindView(R.id.vNewMsg)
        View vNewMsg;


        public Holder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public MsgAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }
}
