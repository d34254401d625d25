/*
 * A RecyclerView adapter that lists PinDanUserBean users from mData with a round avatar, a
 * nickname, and a line made of a fixed label plus the first ten characters of the creation time.
 * Each Holder binds its views with ButterKnife, and a row click passes that item's id and type to
 * the optional listener. The tvTime view is bound but never written here.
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
import com.evlelor.interesting.market.model.bean.PinDanUserBean;
import com.evlelor.interesting.market.util.GlideUtils;

public class PinDanUserAdapter extends BaseAdapter<PinDanUserBean.DataBean.UserBean, PinDanUserAdapter.Holder> {

    private PinDanUserAdapter.OnItemClickListener OnItemClickListener;

    private Context mContext;


    public PinDanUserAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pd_user, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GlideUtils.loadCircleImageFromUrl(mContext, holder.msgAvater, mData.get(position).getAvatar());
        holder.tvTitle.setText(mData.get(position).getNickName());
        // The substring keeps characters 0 through 9 of createTime, so a 19-character timestamp
        // keeps its first ten. A value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        holder.tvDes.setText("拼单时间："+mData.get(position).getCreateTime().substring(0,10));
    }

    public void setOnItemClickListener(PinDanUserAdapter.OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    public interface OnItemClickListener{
        void setOnItemClickListener(String id,String type);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so holders are reused only for the same
        // position.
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

        public Holder(@NonNull View view) {
            super(view);

            ButterKnife.bind(this,view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PinDanUserAdapter.this.OnItemClickListener != null) {
                        // Id and type are both read from mData at the holder's current layout
                        // position when the click happens.
                        PinDanUserAdapter.this.OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId(),
                                mData.get(getLayoutPosition()).getType());
                    }
                }
            });
        }

    }
}
