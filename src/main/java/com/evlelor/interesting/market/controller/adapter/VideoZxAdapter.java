/*
 * Shows a list of video posts where each row has a cover image and a play button, and leaves
 * playback to the caller. onCreateViewHolder inflates and scales a row, and the Holder binds its
 * views and attaches click listeners once. onBindViewHolder fills the row from the item at that
 * position and also appends the row's video, cover and play views to three public lists that
 * outside code can read. The play button passes the row's video view, cover, button and video key
 * to an outside callback, which is expected to start playback.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.bean.VideoTuijianBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoZxAdapter extends BaseAdapter<VideoTuijianBean.DataBean.ResultBean.ResBean, VideoZxAdapter.Holder> {

    private Context mContext;
    /**
     * Filled in parallel on each bind, one entry in each list per onBindViewHolder call. A holder
     * that is bound again is added again, so list indexes follow bind order and not adapter
     * positions.
     */
    public List<VideoView> videoViewList = new ArrayList<>();
    public List<ImageView> forienImgList = new ArrayList<>();
    public List<ImageView> playerList = new ArrayList<>();

    public VideoZxAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tongqu, parent, false);
        // Applies the autolayout library's size scaling to the inflated row before it is wrapped
        // in a holder.
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        /**
         * 每次onBind 记录当前条目的VideoView、封面图和播放按钮
         */
        videoViewList.add(holder.videoView);
        // Runs on each bind, so a recycled holder is added again after its earlier entries.
        forienImgList.add(holder.forienImg);
        playerList.add(holder.palyer);
        //用户头像
        GlideUtils.loadCircleImageFromUrl(mContext, holder.avater, mData.get(position).getAvatar());
        // Here isFollow 0 hides the follow button and 1 shows it. Other values keep the visibility
        // from the recycled row.
        switch (mData.get(position).getIsFollow()) {
            case 0:
                holder.addFocus.setVisibility(View.GONE);
                break;
            case 1:
                holder.addFocus.setVisibility(View.VISIBLE);
                break;
        }

        //赞
        holder.zan.setText(mData.get(position).getLikeNum() + "");

        //收藏
        holder.collect.setText(mData.get(position).getCollectionNum() + "");

        //评论
        holder.comment.setText(mData.get(position).getCommentNum() + "");

        // Loads the cover into forienImg, which stays visible over the VideoView until the play
        // callback changes it.
        GlideUtils.loadImageForVideoFrame(mContext, holder.forienImg, mData.get(position).getShowImage());

        //点赞是否更改
        switch (mData.get(position).getIsLike()) {
            case 0: { //未赞
                holder.zan.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.tongqu_unzan), null, null);
            }
            break;
            case 1: { //已赞
                holder.zan.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.tongquan_zan), null, null);
            }
            break;
        }

        //收藏
        switch (mData.get(position).getIsCollect()) {
            case 0: { //未收藏
                // The collect state is drawn as a top drawable on the collect count text. The like
                // count uses the same scheme.
                holder.collect.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.tongquan_uncollect), null, null);
            }
            break;
            case 1: { //已收藏
                holder.collect.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.tongquan_collect), null, null);
            }
            break;
        }

        holder.title.setText(mData.get(position).getTitle());

        // The content view receives the post text; a nickname is not shown in this row.
        holder.content.setText(mData.get(position).getContent());

    }

    /**
     * Inner class so its listeners can read the adapter's data list and callback fields when a
     * click happens.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_view)
        VideoView videoView;

        @BindView(R.id.forienImg)
        ImageView forienImg;

        @BindView(R.id.avater)
        ImageView avater;

        @BindView(R.id.add_focus)
        ImageView addFocus;

        @BindView(R.id.zan)
        TextView zan;

        @BindView(R.id.collect)
        TextView collect;

        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.share)
        TextView share;

        @BindView(R.id.palyer)
        ImageView palyer;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.content)
        TextView content;


        /**
         * Listeners are set once per holder. getLayoutPosition is read at click time, so a
         * recycled holder reports the row it shows now.
         */
        public Holder(View view) {
            super(view);
            // Fills the @BindView fields, so it has to run before the listeners below use them.
            ButterKnife.bind(this, view);

            //头像点击事件
            avater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnHeadClickListener != null) {
                        OnHeadClickListener.setOnHeadClickListener(mData.get(getLayoutPosition()).getUserId(), getLayoutPosition());
                    }
                }
            });


            // The share, comment, like and collect listeners sit on the count TextViews
            // themselves, not on surrounding layouts.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnShareListener != null) {
                        OnShareListener.setOnShareListener();
                    }
                }
            });

            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnCommentClickListener != null) {
                        OnCommentClickListener.setOnCommentClickListener(mData.get(getLayoutPosition()).getId(), getLayoutPosition());
                    }
                }
            });

            zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnZanClickLisetener != null) {
                        // Hands over the zan TextView so the receiver can change the count and
                        // icon of this row directly.
                        OnZanClickLisetener.setOnZanClickLisetener(mData.get(getLayoutPosition()).getId(), getLayoutPosition(), zan);
                    }
                }
            });

            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnColletcListener != null) {
                        OnColletcListener.setOnColletcListener(mData.get(getLayoutPosition()).getId(), getLayoutPosition(), collect);
                    }
                }
            });

            // The play callback gets this row's own view references, so the receiver can show the
            // video and hide the cover and button without searching the list.
            palyer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnPlayerClickListener != null) {
                        // The video key is read from the item at click time, using the same
                        // position that is passed as the last argument.
                        OnPlayerClickListener.setOnPlayerClickListener(videoView, forienImg, palyer, mData.get(getLayoutPosition()).getVideoKey(), getLayoutPosition());
                    }
                }
            });

        }
    }

    /**
     * 条目点击，外部实现
     */
    public interface OnItemClickListener {
        void setOnItemClickListener();
    }

    private OnItemClickListener OnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }


    /**
     * 转发点击，外部实现
     */
    public interface OnShareListener {
        void setOnShareListener();
    }

    private OnShareListener OnShareListener;

    public void setOnShareListener(OnShareListener OnShareListener) {
        this.OnShareListener = OnShareListener;
    }

    /**
     * 评论点击
     */
    public interface OnCommentClickListener {
        void setOnCommentClickListener(String id, int position);
    }

    private OnCommentClickListener OnCommentClickListener;

    public void setOnCommentClickListener(OnCommentClickListener OnCommentClickListener) {
        this.OnCommentClickListener = OnCommentClickListener;
    }


    /**
     * 点赞
     */

    public interface OnZanClickLisetener {
        void setOnZanClickLisetener(String id, int position, TextView textView);
    }

    private OnZanClickLisetener OnZanClickLisetener;

    public void setOnZanClickLisetener(OnZanClickLisetener OnZanClickLisetener) {
        this.OnZanClickLisetener = OnZanClickLisetener;
    }


    /**
     * 收藏点击
     */
    public interface OnColletcListener {
        void setOnColletcListener(String id, int position, TextView collect);
    }

    private OnColletcListener OnColletcListener;

    public void setOnColletcListener(OnColletcListener OnColletcListener) {
        this.OnColletcListener = OnColletcListener;
    }

    /**
     * 播放点击
     */
    public interface OnPlayerClickListener {
        /**
         * forig and player are the cover image and the play button of the same row as videoView.
         */
        void setOnPlayerClickListener(VideoView videoView, ImageView forig, ImageView player, String videoKey, int position);
    }

    private OnPlayerClickListener OnPlayerClickListener;

    public void setOnPlayerClickListener(OnPlayerClickListener onPlayerClickListener) {
        // No this. prefix is needed here because the parameter name starts in lower case and does
        // not hide the field.
        OnPlayerClickListener = onPlayerClickListener;
    }


    /**
     * 头像点击
     */
    public interface OnHeadClickListener {
        void setOnHeadClickListener(String userId, int position);
    }

    private OnHeadClickListener OnHeadClickListener;

    public void setOnHeadClickListener(OnHeadClickListener OnHeadClickListener) {
        this.OnHeadClickListener = OnHeadClickListener;
    }

}
