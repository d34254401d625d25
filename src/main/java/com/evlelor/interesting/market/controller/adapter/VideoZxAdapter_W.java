/*
 * Shows a list of video posts in a RecyclerView, each row with a player, the author's avatar,
 * like, collect and comment counts, and title and text fields. onCreateViewHolder inflates the
 * row, and the Holder constructor binds its views and attaches click handlers once.
 * onBindViewHolder then fills those views at each position from mData, the list inherited from
 * BaseAdapter. Clicks on the avatar, share, comment, like, collect and follow areas go to optional
 * listeners set through the public setters, and each handler reads the row's data at the moment of
 * the click.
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

public class VideoZxAdapter_W extends BaseAdapter<VideoTuijianBean.DataBean.ResultBean.ResBean, VideoZxAdapter_W.Holder> {
    /**
     * Context used for Glide loads and for drawable lookups while binding.
     */
    private Context mContext;

    public VideoZxAdapter_W(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout parameters from the
        // RecyclerView without being added to it, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tongqu_w, parent, false);

        return new Holder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Hands the row's video key to the player as its source, with an empty title. The
        // thumbnail is loaded separately into the player's thumbImageView.
        holder.videoView.setUp(mData.get(position).getVideoKey(), "", 0);
        Glide.with(mContext)
                .load(mData.get(position).getShowImage())
                .into(holder.videoView.thumbImageView);

        GlideUtils.loadCircleImageFromUrl(mContext, holder.avater, mData.get(position).getAvatar());


        // A follow flag of 0 shows the follow button and 1 hides it. Any other value leaves
        // whatever visibility the reused view already had.
        switch (mData.get(position).getIsFollow()) {
            case 0:
                holder.addFocus.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.addFocus.setVisibility(View.GONE);
                break;
        }

        // Prefixing "" makes the argument a String, so setText shows the number as text; an int
        // argument would instead be read as a string-resource id.
        holder.zan.setText("" + mData.get(position).getLikeNum());

        holder.collect.setText("" + mData.get(position).getCollectionNum());

        holder.comment.setText("" + mData.get(position).getCommentNum());

        // A like flag of 0 draws tongqu_unzan above the count and 1 draws tongquan_zan. Other
        // values keep the drawable the view already had.
        switch (mData.get(position).getIsLike()) {
            case 0:
                holder.zan.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.tongqu_unzan), null, null);
                break;
            case 1:
                holder.zan.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.tongquan_zan), null, null);
                break;
        }
        // A collect flag of 0 or 1 picks the icon background behind the collect count, the same
        // way the like flag picks the drawable for the like count.
        switch (mData.get(position).getIsCollect()) {
            case 0:
                holder.collect_iv.setBackgroundResource(R.drawable.tongquan_uncollect);
                break;
            case 1:
                holder.collect_iv.setBackgroundResource(R.drawable.tongquan_collect);
                break;
        }
        // The title view gets the title, the content view gets the nick name, and zp_title gets
        // the post content.
        holder.titleV.setText(mData.get(position).getTitle());
        holder.content.setText(mData.get(position).getNickName());
        holder.zp_title.setText(mData.get(position).getContent());


    }

    /**
     * Row views bound by id. The click handlers are set here once per holder, not on every bind,
     * so they find their row through getLayoutPosition when clicked.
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

        public Holder(View itemView) {
            super(itemView);
            // Binding must run before any listener is attached, because every view field is null
            // until then.
            ButterKnife.bind(this, itemView);
            avater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is read when the click happens, so a listener set after the rows
                    // were created still receives clicks. With no listener set, the click does
                    // nothing.
                    if (OnHeadClickListener != null) {
                        OnHeadClickListener.setOnHeadClickListener(mData.get(getLayoutPosition()).getUserId(), getLayoutPosition());
                    }
                }
            });

            // Share carries no row data, so the listener only learns that share was tapped.
            share_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnShareListener != null) {
                        // OnShareListener here names the field, not the interface: when a variable
                        // with that name is in scope, Java resolves the ambiguous name to the
                        // variable.
                        OnShareListener.setOnShareListener();
                    }
                }
            });
            comment_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnCommentClickListener != null) {
                        OnCommentClickListener.setOnCommentClickListener(mData.get(getLayoutPosition()).getId(), getLayoutPosition());
                    }
                }
            });
            // Passes the row's id, its position and its zan TextView, which gives the listener
            // direct access to the like count view.
            zan_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnZanClickLisetener != null) {
                        OnZanClickLisetener.setOnZanClickLisetener(mData.get(getLayoutPosition()).getId(), getLayoutPosition(), zan);
                    }
                }
            });
            collect_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnColletcListener != null) {
                        // Same shape as the like click, but with the collect count TextView.
                        OnColletcListener.setOnColletcListener(mData.get(getLayoutPosition()).getId(), getLayoutPosition(), collect);
                    }
                }
            });
            addFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGuanzhuClickListener != null) {
                        // Sends the row's user id, the position and the follow flag as it stands
                        // in mData at click time.
                        onGuanzhuClickListener.setOnGuanzhuClickListener(mData.get(getLayoutPosition()).getUserId(),
                                getLayoutPosition(), mData.get(getLayoutPosition()).getIsFollow());
                    }
                }
            });

        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener();
    }

    /**
     * Null until setOnShareListener is called. Every listener field below follows the same rule
     * and is checked for null before use.
     */
    private OnShareListener OnShareListener;

    public interface OnShareListener {
        void setOnShareListener();
    }

    private OnHeadClickListener OnHeadClickListener;

    public interface OnHeadClickListener {
        void setOnHeadClickListener(String id, int position);
    }

    private OnCommentClickListener OnCommentClickListener;

    public interface OnCommentClickListener {
        void setOnCommentClickListener(String id, int position);
    }

    private OnZanClickLisetener OnZanClickLisetener;

    public interface OnZanClickLisetener {
        void setOnZanClickLisetener(String id, int position, TextView zan);
    }

    private OnColletcListener OnColletcListener;

    public interface OnColletcListener {
        void setOnColletcListener(String id, int position, TextView collect);
    }

    private OnGuanzhuClickListener onGuanzhuClickListener;

    public interface OnGuanzhuClickListener {
        void setOnGuanzhuClickListener(String id, int position, int follow);
    }

    /**
     * Each setter replaces any earlier listener. Passing null turns that click off, because the
     * handlers test for null.
     */
    public void setOnShareListener(OnShareListener onShareListener) {
        OnShareListener = onShareListener;
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        OnCommentClickListener = onCommentClickListener;
    }

    public void setOnZanClickLisetener(OnZanClickLisetener onZanClickLisetener) {
        OnZanClickLisetener = onZanClickLisetener;
    }

    public void setOnColletcListener(OnColletcListener onColletcListener) {
        OnColletcListener = onColletcListener;
    }

    public void setOnHeadClickListener(OnHeadClickListener onHeadClickListener) {
        OnHeadClickListener = onHeadClickListener;
    }

    public void setOnGuanzhuClickListener(OnGuanzhuClickListener onGuanzhuClickListener) {
        this.onGuanzhuClickListener = onGuanzhuClickListener;
    }
}
