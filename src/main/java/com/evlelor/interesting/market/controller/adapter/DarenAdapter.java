/*
 * Fills a RecyclerView with post rows from TonggaoAreaBean results. Each row shows the author's
 * avatar and nickname, a follow label, title, text, up to three images, an optional video cover,
 * and like, comment and share counts. onCreateViewHolder inflates activity_item_daren and applies
 * AutoUtils.auto to it. The holder collects its three image views into a list and forwards row
 * taps. onBindViewHolder writes one mData entry into the holder, reading the current user id from
 * SpUtils on every bind to choose the follow label. Row taps reach the listener set through
 * setOnItemClickListener as the post id plus the row position.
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
import com.evlelor.interesting.market.util.SpUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class DarenAdapter extends BaseAdapter<TonggaoAreaBean.DataBean.ResultBean.ResBean,DarenAdapter.DarenHolder>{

    private Context context;
    private OnItemClickListener OnItemClickListener;

    public DarenAdapter(Context context){
        this.context = context;
    }

    @NonNull
    @Override
    public DarenHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_item_daren,viewGroup,false);
        // The AutoLayout scaling is applied once per inflated row, at creation, so rebinding a
        // recycled holder does not repeat it.
        AutoUtils.auto(view);
        DarenHolder holder = new DarenHolder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DarenHolder darenHolder, final int i) {
          GlideUtils.loadCircleImageFromUrl(context,darenHolder.itemAvater,mData.get(i).getAvatar());
          darenHolder.itemNick.setText(mData.get(i).getNickName());
          darenHolder.itemTitle.setText(mData.get(i).getTitle());
          darenHolder.itemDes.setText(mData.get(i).getContent());
          // getImageNum decides whether the image strip is shown at all. Which slots are filled
          // depends only on getImageList, which is read separately.
          if (mData.get(i).getImageNum()!=0){
              darenHolder.llImg.setVisibility(View.VISIBLE);
              // The nested loops leave the slots below the list size visible and loaded, and the
              // rest hidden. For two images, pass j=0 shows slot 0 and hides slots 1 and 2, then
              // pass j=1 shows slots 0 and 1 and hides slot 2. The last pass decides the final
              // state. With four or more images, all three slots show the first three URLs.
              for (int j=0;j<mData.get(i).getImageList().size();j++){
                  for (int k=0;k<darenHolder.imageViewList.size();k++){
                      if (k<=j){
                          darenHolder.imageViewList.get(k).setVisibility(View.VISIBLE);
                          GlideUtils.loadImageFromUrlNoCenterCrop(context,darenHolder.imageViewList.get(k),mData.get(i).getImageList().get(k));
                      }else {
                          darenHolder.imageViewList.get(k).setVisibility(View.GONE);
                      }
                  }
              }
          }else {
              darenHolder.llImg.setVisibility(View.GONE);
          }
          // A topicStatus of 1 loads getShowImage into itemVideoImg and shows the video block. Any
          // other value hides the block.
          if (mData.get(i).getTopicStatus() == 1){
              darenHolder.itemLlVideo.setVisibility(View.VISIBLE);
            GlideUtils.loadImageFromUrlNoCenterCrop(context,darenHolder.itemVideoImg,mData.get(i).getShowImage());
          }else {
              darenHolder.itemLlVideo.setVisibility(View.GONE);
          }
          // The row's author is compared with the stored current user id. The user's own post and
          // an author with isFollow 0 both get "+关注", and only another user's post with a non-zero
          // isFollow gets "已关注". Text color and background are identical in all three branches.
          String curId = SpUtils.getString("CURRENTUSERID","");
          if (curId.equals(mData.get(i).getUserId())){
              darenHolder.tvFocus.setText("+关注");
              darenHolder.tvFocus.setTextColor(context.getResources().getColor(R.color.colorAccent));
              darenHolder.tvFocus.setBackgroundResource(R.drawable.focus_ishad);
          }else if (mData.get(i).getIsFollow() == 0){
              darenHolder.tvFocus.setText("+关注");
              darenHolder.tvFocus.setTextColor(context.getResources().getColor(R.color.colorAccent));
              darenHolder.tvFocus.setBackgroundResource(R.drawable.focus_ishad);
          }else {
              darenHolder.tvFocus.setText("已关注");
              darenHolder.tvFocus.setTextColor(context.getResources().getColor(R.color.colorAccent));
              darenHolder.tvFocus.setBackgroundResource(R.drawable.focus_ishad);
          }
          // The three counts are appended to an empty string to become text for setText.
          darenHolder.tvZan.setText(mData.get(i).getLikeNum()+"");
          darenHolder.tvComment.setText(mData.get(i).getCommentNum()+"");
          darenHolder.tvShare.setText(mData.get(i).getRelayNum()+"");

    }

    class DarenHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_avater)
        ImageView itemAvater;
        @BindView(R.id.item_nick)
        TextView itemNick;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_des)
        TextView itemDes;
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.img3)
        ImageView img3;
        @BindView(R.id.ll_imgs)
        AutoLinearLayout llImg;
        @BindView(R.id.item_videoImg)
        ImageView itemVideoImg;
        @BindView(R.id.item_ll_video)
        AutoRelativeLayout itemLlVideo;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.share)
        AutoLinearLayout share;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.comment)
        AutoLinearLayout comment;
        @BindView(R.id.tv_zan)
        TextView tvZan;
        @BindView(R.id.zan)
        AutoLinearLayout zan;

        /**
         * Ordered img1, img2, img3 so that index k in the bind loop matches the k-th image URL.
         * The list is filled in the constructor after ButterKnife.bind, because the fields are
         * null until then.
         */
        private List<ImageView> imageViewList = new ArrayList<>();

        DarenHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            imageViewList.add(img1);
            imageViewList.add(img2);
            imageViewList.add(img3);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OnItemClickListener != null){
                        // Both the id and the position passed to the listener come from
                        // getLayoutPosition at tap time. A null listener makes the tap do nothing.
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId(),getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener{
        void setOnItemClickListener(String id,int Possition);
    }

    public void setOnItemClickListener(DarenAdapter.OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }
}
