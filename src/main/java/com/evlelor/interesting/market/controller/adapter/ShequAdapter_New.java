/*
 * Shows community posts as cards with a cover image, a collection count and a marker for posts
 * that carry a video, from the mData list inherited from BaseAdapter. Holders use
 * item_person_zuopin, and every bind resets all three views. A tap reports the post id to the
 * registered listener.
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
import com.evlelor.interesting.market.model.bean.ShequBean;
import com.evlelor.interesting.market.util.GlideUtils;

public class ShequAdapter_New extends BaseAdapter<ShequBean.DataBean.ResultBean.ResBean, ShequAdapter_New.MyHolder> {

    private Context context;

    public ShequAdapter_New(Context context) {
        this.context = context;
    }





    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_zuopin,parent,false);
        return new MyHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        GlideUtils.loadImageFromUrl(context,holder.tuijianImg,mData.get(position).getShowImage());

        // Prefixing "" turns the count into a String; passing the number itself would call
        // setText(int) and treat it as a string resource id.
        holder.collectNum.setText(""+mData.get(position).getCollectionNum());

        // TextUtils.isEmpty is true for null and "", so a post without a video key hides the
        // marker; both branches set visibility, so recycled cards stay correct.
        if (TextUtils.isEmpty(mData.get(position).getVideoKey())){
            holder.video_flag.setVisibility(View.GONE);
        }else{
            holder.video_flag.setVisibility(View.VISIBLE);
        }


    }

    class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tuijian_img)
        ImageView tuijianImg;
        @BindView(R.id.video_flag)
        ImageView video_flag;
        @BindView(R.id.collect_num)
        TextView collectNum;

        MyHolder(@NonNull View view) {
            super(view);

            ButterKnife.bind(this,view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks do nothing until a listener is set; the post is looked up at the
                    // layout position current when the tap happens.
                    if (null != OnItemClickListener) {
                        OnItemClickListener.setOnItemClickListener(mData.get(MyHolder.this.getLayoutPosition()).getId());

                    }
                }
            });

        }
    }


    private OnItemClickListener OnItemClickListener;

    public interface OnItemClickListener {
        public void setOnItemClickListener(String str);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.OnItemClickListener = onItemClickListener;
    }


}
