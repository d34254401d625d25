/*
 * Shows MyYuyueBean result records as item_myprepare rows with avatar, nickname, creation time and
 * appointment date, and reports taps by record id. onCreateViewHolder inflates a row and wraps it
 * in a Holder, which binds its view fields. onBindViewHolder then fills those views from the
 * record at that position in mData. A tap looks up the record at the holder's current layout
 * position and passes its id to the registered listener, if there is one.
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
import com.evlelor.interesting.market.model.bean.MyYuyueBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class MyPrepareAdapter extends BaseAdapter<MyYuyueBean.DataBean.ResultBean.ResBean, MyPrepareAdapter.Holder> {

    /**
     * Used both to inflate rows and as the Glide context for avatars.
     */
    private Context mConext;

    public MyPrepareAdapter(Context mConext) {
        this.mConext = mConext;
    }


    @NonNull
    @Override
    public MyPrepareAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without attaching it,
        // since RecyclerView attaches rows itself.
        View view =LayoutInflater.from(mConext).inflate(R.layout.item_myprepare,parent,false);
        AutoUtils.auto(view);
        return new MyPrepareAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyPrepareAdapter.Holder holder, int position) {
        holder.itemNick.setText(mData.get(position).getNickName());
        GlideUtils.loadCircleImageFromUrl(mConext, holder.itemAvater,mData.get(position).getAvatar());
        // Appending an empty string turns the creation time into text.
        holder.itemTime.setText(mData.get(position).getCreateTime()+"");
        // Shows the label followed by the first ten characters of the appointment date. The value
        // must be at least ten characters long, or substring throws.
        holder.itemPrepareTime.setText("预约时间："+mData.get(position).getAppointmentDate().substring(0,10));

    }

    /**
     * An inner class, so its click handler can read the adapter's mData and listener.
     */
    class Holder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_avater)
        ImageView itemAvater;
        @BindView(R.id.item_nick)
        TextView itemNick;
        @BindView(R.id.item_prepare_time)
        TextView itemPrepareTime;
        @BindView(R.id.item_time)
        TextView itemTime;

        public Holder(@NonNull View itemview) {
            super(itemview);
            ButterKnife.bind(this,itemview);

            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener is set. The position is read at click
                    // time, so the id belongs to the row as it is currently laid out.
                    if (OnItemClickListener !=null){
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId()
                        );
                    }

                }
            });
        }
    }


    private OnItemClickListener OnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        OnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(String project_id);
    }

}
