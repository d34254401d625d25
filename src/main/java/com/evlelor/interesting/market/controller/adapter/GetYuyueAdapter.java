/*
 * Shows a RecyclerView list of received appointments, each with a requester's avatar and nickname,
 * a creation time, a shortened appointment date and an unread marker. Rows come from the inherited
 * mData list by position. onCreateViewHolder inflates item_myprepare and rescales it with
 * AutoLayout. A row click reports the appointment id and the row position to an optional listener.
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
import com.evlelor.interesting.market.model.bean.GetYuyueBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class GetYuyueAdapter extends BaseAdapter<GetYuyueBean.DataBean.ResultBean.ResBean,GetYuyueAdapter.Holder>{
    private Context mConext;

    public GetYuyueAdapter(Context mConext) {
        this.mConext=mConext;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mConext).inflate(R.layout.item_myprepare,parent,false);
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.itemNick.setText(mData.get(position).getNickName());
        GlideUtils.loadCircleImageFromUrl(mConext,holder.itemAvater,mData.get(position).getAvatar());
       // Concatenating with an empty string makes the value a String, so setText always takes the
       // text overload whatever getCreateTime returns.
       holder.itemTime.setText(""+mData.get(position).getCreateTime());
        // The first 11 characters are kept, so a value shaped like "yyyy-MM-dd HH:mm" leaves the
        // date and the following space. A null value, or one shorter than 11 characters, throws
        // here.
        String s=mData.get(position).getAppointmentDate().substring(0,11);
        holder.itemPrepareTime.setText("预约时间：" +s);

        // An isRead of 0 shows the new-appointment marker, and any other value hides it. Both
        // branches set visibility, so recycled holders do not keep a stale marker.
        if (mData.get(position).getIsRead()==0) {
            holder.vNewYuYue.setVisibility(View.VISIBLE);
        }else{
            holder.vNewYuYue.setVisibility(View.GONE);
        }
    }
    class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_avater)
        ImageView itemAvater;
        @BindView(R.id.item_nick)
        TextView itemNick;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_prepare_time)
        TextView itemPrepareTime;
        @BindView(R.id.vNewYuYue)
        View vNewYuYue;
        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnItemClickListener != null) {
                        // Position and id are both read at click time through getLayoutPosition,
                        // so they describe the row the holder currently shows.
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId(),getLayoutPosition());
                    }
                }
            });
        }
    }
    public interface OnItemClickListener{
        void setOnItemClickListener(String id,int position);
    }
    /**
     * Null until setOnItemClickListener is called. Clicks are ignored until then.
     */
    private OnItemClickListener OnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        OnItemClickListener=onItemClickListener;
    }
}
