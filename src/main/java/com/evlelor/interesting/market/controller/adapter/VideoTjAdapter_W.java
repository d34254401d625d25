/*
 * Shows a list of recommended video posts, one playable video row per item, and hands every user
 * action in a row to callbacks set from outside. onCreateViewHolder inflates a row and builds a
 * Holder, which binds its views and attaches click listeners once. onBindViewHolder then fills
 * that row from the item at the given position: the video source and thumbnail, avatar, follow
 * button, counts, like and collect icons, and texts. Each click looks up the holder's current
 * layout position in the inherited data list and passes the item's ids to the matching listener.
 * Listener fields start out null, so a click does nothing until the matching setter has been
 * called.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.bean.VideoTuijianBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.widge.videoview.CustomView.MyJzvdStd;

/**
 * Items are the nested ResBean records of the recommendation response, and rows use the inner
 * Holder type.
 */
public class VideoTjAdapter_W extends BaseAdapter<VideoTuijianBean.DataBean.ResultBean.ResBean, VideoTjAdapter_W.Holder> {

    /**
     * Context from the constructor, used for Glide loads and drawable lookups while binding.
     */
    private Context mContext;

    public VideoTjAdapter_W(Context context) {
        this.mContext = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView attaches the row itself and the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tongqu_w, parent, false);
        return new Holder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Holder holder, int position) {

        /**
         * 视频播放相关
         */
        //初始化
        holder.videoView.setUp(mData.get(position).getVideoKey(), "", 0);
        // Loads the cover image into the player's thumbnail view, so a frame shows before playback
        // starts.
        Glide.with(mContext).load(mData.get(position).getShowImage()).into(holder.videoView.thumbImageView);

        //用户头像
        GlideUtils.loadCircleImageFromUrl(mContext, holder.avater, mData.get(position).getAvatar());
        // An isFollow of 0 shows the follow button and 1 hides it. Any other value leaves the
        // visibility set by this view's previous binding.
        switch (mData.get(position).getIsFollow()) {
            // 未关注
            case 0: //未关注
                holder.addFocus.setVisibility(View.VISIBLE);
                break;
            // 已关注
            case 1: //已关注
                holder.addFocus.setVisibility(View.GONE);
                break;
        }

        //赞
        holder.zan.setText(mData.get(position).getLikeNum() + "");

        //收藏
        holder.collect.setText(mData.get(position).getCollectionNum() + "");

        //评论
        holder.comment.setText(mData.get(position).getCommentNum() + "");


        //赞图标是否更改
        switch (mData.get(position).getIsLike()) {
            // For example, isLike 0 puts the outline icon above the count and 1 puts the filled
            // one. Other values keep the icon from the recycled row.
            case 0: { //未赞
                holder.zan.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.tongqu_unzan), null, null);
            }
            break;
            case 1: { //已赞
                holder.zan.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.tongquan_zan), null, null);
            }
            break;
        }

        //收藏图标是否更改
        switch (mData.get(position).getIsCollect()) {
            // The collect state sets the background of the separate collect_iv image, not a
            // drawable on the count text.
            case 0: { //未收藏
                holder.collect_iv.setBackgroundResource(R.drawable.tongquan_uncollect);
            }
            break;
            case 1: { //已收藏
                holder.collect_iv.setBackgroundResource(R.drawable.tongquan_collect);
            }
            break;
        }

        // The content view receives the nickname, and zp_title (below) receives the post text.
        holder.titleV.setText(mData.get(position).getTitle());

        holder.content.setText(mData.get(position).getNickName());

        holder.zp_title.setText(mData.get(position).getContent());

    }

    /**
     * Inner class rather than static, so its listeners can read the adapter's data list and
     * listener fields.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_view)
        MyJzvdStd videoView;

        @BindView(R.id.avater)
        ImageView avater;

        @BindView(R.id.add_focus)
        ImageView addFocus;

        @BindView(R.id.zan)
        TextView zan;

        @BindView(R.id.collect)
        TextView collect;

        @BindView(R.id.collect_iv)
        ImageView collect_iv;

        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.share)
        TextView share;

        @BindView(R.id.title_v)
        TextView titleV;

        @BindView(R.id.content)
        TextView content;

        @BindView(R.id.zp_title)
        TextView zp_title;

        @BindView(R.id.collect_ll)
        LinearLayout collect_ll;

        @BindView(R.id.comment_ll)
        LinearLayout comment_ll;

        @BindView(R.id.share_ll)
        LinearLayout share_ll;

        @BindView(R.id.zan_ll)
        LinearLayout zan_ll;


        /**
         * Listeners are attached once per holder and not per bind. Each one reads
         * getLayoutPosition when the click happens, so a recycled holder reports the row it shows
         * now.
         */
        public Holder(View view) {
            super(view);
            // Must run before the listener setup below, because it is what fills avater, share_ll
            // and the other fields.
            ButterKnife.bind(this, view);

            //头像点击事件
            avater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback set, the tap is ignored.
                    if (OnHeadClickListener != null) {
                        // Passes the poster's user id and the row position, for example the user
                        // id of item 3 when row 3 is tapped.
                        OnHeadClickListener.setOnHeadClickListener(mData.get(getLayoutPosition()).getUserId(), getLayoutPosition());
                    }
                }
            });


            // The share callback takes no arguments, so the receiver cannot tell from it which row
            // was tapped.
            share_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnShareListener != null) {
                        OnShareListener.setOnShareListener();
                    }
                }
            });

            comment_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment, like and collect callbacks get the item's post id, while the
                    // avatar and follow callbacks get its user id.
                    if (OnCommentClickListener != null) {
                        OnCommentClickListener.setOnCommentClickListener(mData.get(getLayoutPosition()).getId(), getLayoutPosition());
                    }
                }
            });

            zan_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnZanClickLisetener != null) {
                        // The zan TextView is passed along so the receiver can update the like
                        // count or icon in place without rebinding the row.
                        OnZanClickLisetener.setOnZanClickLisetener(mData.get(getLayoutPosition()).getId(), getLayoutPosition(), zan);
                    }
                }
            });

            collect_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnColletcListener != null) {
                        // Receives the collect count TextView, not the collect_iv icon that
                        // onBindViewHolder sets.
                        OnColletcListener.setOnColletcListener(mData.get(getLayoutPosition()).getId(), getLayoutPosition(), collect);
                    }
                }
            });

            //加关注
            addFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGuanzhuClickListener != null) {
                        // Sends the isFollow value as it is in the list at click time, so the
                        // receiver can tell a follow from an unfollow. The list item itself is not
                        // changed here.
                        onGuanzhuClickListener.setOnGuanzhuClickListener(mData.get(getLayoutPosition()).getUserId(), getLayoutPosition(), mData.get(getLayoutPosition()).getIsFollow());
                    }
                }
            });
        }
    }

    /**
     * 转发点击，外部实现
     */
    public interface OnShareListener {
        void setOnShareListener();
    }

    /**
     * Field shares its name with the interface type; in the onClick bodies the name refers to this
     * field.
     */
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
     * 头像点击
     */
    public interface OnHeadClickListener {
        void setOnHeadClickListener(String userId, int position);
    }

    private OnHeadClickListener OnHeadClickListener;

    public void setOnHeadClickListener(OnHeadClickListener OnHeadClickListener) {
        this.OnHeadClickListener = OnHeadClickListener;
    }

    /**
     * 加关注点击
     */
    public interface OnGuanzhuClickListener {
        /**
         * IsFollow carries the item's stored follow flag, which onBindViewHolder reads as 0 or 1.
         */
        void setOnGuanzhuClickListener(String mUid, int position, int IsFollow);
    }

    /**
     * Callback for the add-focus button, sent from the Holder's addFocus listener.
     */
    private OnGuanzhuClickListener onGuanzhuClickListener;

    public void setOnGuanzhuClickListener(VideoTjAdapter_W.OnGuanzhuClickListener onGuanzhuClickListener) {
        this.onGuanzhuClickListener = onGuanzhuClickListener;
    }
}
