/*
 * Fills a RecyclerView with compact post cards built from the same TonggaoAreaBean results as
 * DarenAdapter. Each card shows a cover image, avatar, nickname, the post text as its title, a
 * collection count and a video marker. onCreateViewHolder inflates activity_item_daren_new without
 * AutoUtils scaling. The holder binds its views and forwards card taps, and onBindViewHolder
 * writes one mData entry per position. Taps reach the listener set through setOnItemClickListener
 * as the post id and layout position.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.bean.TonggaoAreaBean;
import com.evlelor.interesting.market.util.GlideUtils;

public class DarenAdapter_New extends BaseAdapter<TonggaoAreaBean.DataBean.ResultBean.ResBean,DarenAdapter_New.DarenHolder>{

    private Context context;
    private OnItemClickListener OnItemClickListener;

    public DarenAdapter_New(Context context){
        this.context = context;
    }

    @NonNull
    @Override
    public DarenHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_item_daren_new,viewGroup,false);
        DarenHolder holder = new DarenHolder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DarenHolder darenHolder, final int i) {
          GlideUtils.loadCircleImageFromUrl(context,darenHolder.tuijianAvater,mData.get(i).getAvatar());
          GlideUtils.loadImageFromUrl(context,darenHolder.tuijianImg,mData.get(i).getShowImage());
          darenHolder.tuijianNick.setText(mData.get(i).getNickName());
          // The title view shows getContent rather than getTitle, and the like_num view shows
          // getCollectionNum rather than getLikeNum.
          darenHolder.tuijianTitle.setText(mData.get(i).getContent());
          darenHolder.like_num.setText(mData.get(i).getCollectionNum()+"");
          // A topicStatus of 1 shows the video marker and any other value hides it, so a recycled
          // card never keeps the marker from an earlier video post.
          if (mData.get(i).getTopicStatus() == 1){
              darenHolder.ivVideo.setVisibility(View.VISIBLE);
          }else {
              darenHolder.ivVideo.setVisibility(View.GONE);
          }
    }

    class DarenHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tuijian_img)
        ImageView tuijianImg;
        @BindView(R.id.tuijian_title)
        TextView tuijianTitle;
        @BindView(R.id.tuijian_avater)
        ImageView tuijianAvater;
        @BindView(R.id.tuijian_nick)
        TextView tuijianNick;
        @BindView(R.id.like_num)
        TextView like_num;
        @BindView(R.id.iv_video)
        ImageView ivVideo;

        DarenHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is checked at tap time, so it can be registered after cards
                    // already exist. While it is null, taps do nothing.
                    if (OnItemClickListener != null){
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId(),getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener{
        void setOnItemClickListener(String id,int Possition);
    }

    public void setOnItemClickListener(DarenAdapter_New.OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }
}
