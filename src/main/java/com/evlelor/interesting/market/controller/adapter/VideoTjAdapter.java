/*
 * Feeds a RecyclerView with recommended-video cards from mData, which comes from BaseAdapter. Each
 * row stacks a cover frame and play icon over a VideoView, with avatar, follow icon, like, collect
 * and comment counts with state icons, title and text. onBindViewHolder fills a row and also
 * records its VideoView, cover and play icon in three public lists that outside code can read.
 * Interaction leaves through six optional callbacks set by the host. Each click looks up the item
 * at the row's current position and hands over its id, user id or video key, plus, for likes,
 * collects and playback, the views the host may change.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.annotation.SuppressLint;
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

public class VideoTjAdapter extends BaseAdapter<VideoTuijianBean.DataBean.ResultBean.ResBean, VideoTjAdapter.Holder> {
    private Context mContext;
    /**
     * Filled only by onBindViewHolder and never cleared here, so each bind appends again,
     * including a rebind of a recycled holder: binding positions 0, 1, 2 and then 0 once more
     * gives four entries, so an index here is not an adapter position.
     */
    public List<VideoView> videoViewList = new ArrayList<>();
    public List<ImageView> forienImgList = new ArrayList<>();
    public List<ImageView> playerList = new ArrayList<>();

    public VideoTjAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tongqu, parent, false);
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The three adds run together, so entry i of videoViewList, forienImgList and playerList
        // belong to the same holder.
        videoViewList.add(holder.videoView);
        forienImgList.add(holder.forienImg);
        playerList.add(holder.palyer);
        GlideUtils.loadCircleImageFromUrl(mContext, holder.avater, mData.get(position).getAvatar());
        // A value of 0 hides the follow icon and 1 shows it; any other value leaves whatever
        // visibility a recycled holder had from its last item.
        switch (mData.get(position).getIsFollow()) {
            case 0:
                holder.addFocus.setVisibility(View.GONE);
                break;
            case 1:
                holder.addFocus.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Concatenating with "" turns counts into strings so setText does not treat them as
        // resource ids; e.g. 5 likes shows "5".
        holder.zan.setText("" + mData.get(position).getLikeNum());
        holder.collect.setText("" + mData.get(position).getCollectionNum());
        holder.comment.setText("" + mData.get(position).getCommentNum());
        GlideUtils.loadImageForVideoFrame(mContext, holder.forienImg, mData.get(position).getShowImage());
        // Like and collect icons are set as top drawables from the 0/1 flags; as with isFollow,
        // other values keep whatever icon the recycled view already showed.
        switch (mData.get(position).getIsLike()) {
            case 0:
                holder.zan.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.tongqu_unzan), null, null);
                break;
            case 1:
                holder.zan.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.tongquan_zan), null, null);
                break;
            default:
                break;
        }
        switch (mData.get(position).getIsCollect()) {
            case 0:
                holder.collect.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.tongquan_uncollect), null, null);
                break;
            case 1:
                holder.collect.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.tongquan_collect), null, null);
                break;
            default:
                break;
        }
        holder.title.setText(mData.get(position).getTitle());
        holder.content.setText(mData.get(position).getContent());
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_view)
        VideoView videoView;
        @BindView(R.id.forienImg)
        ImageView forienImg;
        @BindView(R.id.palyer)
        ImageView palyer;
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
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.share)
        TextView share;

        public Holder(View view) {
            super(view);
            // ButterKnife.bind fills the fields before any listener is attached, since each
            // setOnClickListener below works on a bound view.
            ButterKnife.bind(this, view);
            //回调接口传入头像的点击事件和用户id
            avater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OnHeadClickListener != null) {
                        // Every handler reads getLayoutPosition when clicked, so the ids and
                        // position it passes belong to the item now in this row.
                        OnHeadClickListener.setOnHeadClickListener(mData.get(getLayoutPosition()).getUserId(), getLayoutPosition());
                    }
                }
            });
            //回调分享的点击事件
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OnShareListener != null) {
                        // The share callback takes no arguments, so the host learns that a share
                        // was tapped but not for which item.
                        OnShareListener.setOnShareListener();
                    }
                }
            });
            //回调接口传入评论的点击事件
            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OnCommentClickListener != null) {
                        OnCommentClickListener.setOnCommentClickListener(mData.get(getLayoutPosition()).getId(), getLayoutPosition());
                    }
                }
            });
            //回调接口传入zanview 和当前点击得position
            zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OnZanClickLisetener != null) {
                        // The zan TextView itself is passed so the host can change its count or
                        // icon directly without a rebind.
                        OnZanClickLisetener.setOnZanClickLisetener(mData.get(getLayoutPosition()).getId(), getLayoutPosition(), zan);
                    }
                }
            });
            //回调收藏的点击事件
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OnColletcListener != null) {
                        OnColletcListener.setOnColletcListener(mData.get(getLayoutPosition()).getId(), getLayoutPosition(), collect);
                    }
                }
            });
            //回调播放图片点击事件，传入videoview、封面img、播放器img、视频key和position
            palyer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OnPlayerClickListener != null) {
                        // Passes this row's own VideoView, cover and play icon together with the
                        // item's video key, so the host can act on this row's player views
                        // directly.
                        OnPlayerClickListener.setOnPlayerClickListener(videoView, forienImg, palyer, mData.get(getLayoutPosition()).getVideoKey(), getLayoutPosition());
                    }
                }
            });
        }
    }

    //接口回调传入当前用户的userid和position
    public interface OnHeadClickListener {
        void setOnHeadClickListener(String userID, int position);
    }

    /**
     * Each callback field starts null, and the matching click handler checks for null, so clicks
     * before a setter runs are dropped.
     */
    private OnHeadClickListener OnHeadClickListener;

    public void setOnHeadClickListener(OnHeadClickListener onHeadClickListener) {
        OnHeadClickListener = onHeadClickListener;
    }

    //回调接口传入videoview 和封面img  播放器img
    public interface OnPlayerClickListener {
        /**
         * The argument named videoUlr receives the item's getVideoKey value.
         */
        void setOnPlayerClickListener(VideoView videoView, ImageView forienImg, ImageView palyer, String videoUlr,int position);
    }

    private OnPlayerClickListener OnPlayerClickListener;

    public void setOnPlayerClickListener(OnPlayerClickListener onPlayerClickListener) {
        OnPlayerClickListener = onPlayerClickListener;
    }

    //收藏点击的回调接口
    public interface OnColletcListener {
        /**
         * collect receives the row's collect TextView, in the same way the like callback receives
         * zan.
         */
        void setOnColletcListener(String id, int position, TextView collect);
    }

    private OnColletcListener OnColletcListener;

    public void setOnColletcListener(OnColletcListener onColletcListener) {
        OnColletcListener = onColletcListener;
    }

    //点赞点击的回调接口
    public interface OnZanClickLisetener {
        void setOnZanClickLisetener(String id, int position, TextView ziew);
    }

    private OnZanClickLisetener OnZanClickLisetener;

    public void setOnZanClickLisetener(OnZanClickLisetener onZanClickLisetener) {
        OnZanClickLisetener = onZanClickLisetener;
    }

    //评论点击的回调接口
    public interface OnCommentClickListener {
        void setOnCommentClickListener(String id, int position);
    }

    private OnCommentClickListener OnCommentClickListener;

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        OnCommentClickListener = onCommentClickListener;
    }

    //分享点击的回调接口
    public interface OnShareListener {
        void setOnShareListener();
    }

    private OnShareListener OnShareListener;

    public void setOnShareListener(OnShareListener onShareListener) {
        OnShareListener = onShareListener;
    }
}
