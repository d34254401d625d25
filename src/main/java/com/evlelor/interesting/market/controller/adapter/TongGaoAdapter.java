/*
 * Shows a list of posts, the TonggaoAreaBean ResBean items in the inherited mData list, as rows
 * inflated from item_tonggao. onCreateViewHolder inflates a row and wraps it in a MyHolder, whose
 * constructor binds its views through ButterKnife and attaches the click handlers.
 * onBindViewHolder then fills the row for a position: the avatar, one picture or a video cover, a
 * badge chosen by the author's standing code, three counts and the follow button's look. Clicks go
 * to two optional listeners set from outside, one for the whole row and one for the see-more
 * strip, which only the last row shows.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.bean.TonggaoAreaBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.SpUtils;

public class TongGaoAdapter extends BaseAdapter<TonggaoAreaBean.DataBean.ResultBean.ResBean, TongGaoAdapter.MyHolder> {

    /**
     * Context used for image loading and for looking up drawables and colors while binding rows.
     */
    private Context context;


    public TongGaoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // RecyclerView to attach the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tonggao, parent, false);
        MyHolder holder = new MyHolder(inflate);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // The avatar is loaded with a circular crop.
        GlideUtils.loadCircleImageFromUrl(context,holder.itemAvater,mData.get(position).getAvatar());

        // Without a video key the video marker is hidden and the row shows the post's first image,
        // if there is one. Every branch sets both visibilities because a recycled holder keeps
        // whatever the previous row left.
        if (TextUtils.isEmpty(mData.get(position).getVideoKey())){
            holder.iv_video.setVisibility(View.GONE);
            // The image list must be non-null. An empty list hides the image view instead of
            // loading anything.
            if (mData.get(position).getImageList().size()>0) {
                holder.ima_info.setVisibility(View.VISIBLE);
                GlideUtils.loadImageFromUrl(context, holder.ima_info, mData.get(position).getImageList().get(0));

            }else {
                holder.ima_info.setVisibility(View.GONE);
            }
        }else {
            // With a video key, the cover and the video marker appear together only when a
            // showImage URL exists. Otherwise both are hidden, so a video post without a cover
            // shows no media.
            if (!TextUtils.isEmpty(mData.get(position).getShowImage())) {
                holder.iv_video.setVisibility(View.VISIBLE);
                holder.ima_info.setVisibility(View.VISIBLE);
                GlideUtils.loadImageFromUrl(context,holder.ima_info , mData.get(position).getShowImage());
            }else {
                holder.iv_video.setVisibility(View.GONE);
                holder.ima_info.setVisibility(View.GONE);
            }
        }

        // Only the last row reported by getItemCount shows see-more. For example, with 5 items
        // position 4 shows it and positions 0 to 3 hide it.
        if (position == getItemCount()-1) {
            holder.seeMore.setVisibility(View.VISIBLE);
        }else {
            holder.seeMore.setVisibility(View.GONE);
        }
        // standing must be non-null, because a switch on a null String throws
        // NullPointerException.
        String standing = mData.get(position).getStanding();
        Drawable drawable = null;
        // Maps a standing code to a badge drawable. CUS and any code with no case leave drawable
        // null.
        switch (standing) {
            case "DC":
                drawable = context.getResources().getDrawable(R.drawable.huazhuangshi);
                break;
            case "MC":
                drawable = context.getResources().getDrawable(R.drawable.modle);
                break;
            case "MAC":
                drawable = context.getResources().getDrawable(R.drawable.model_m);
                break;

            // Although default sits mid-switch, it still runs only for codes that match no case,
            // so its position changes nothing.
            default:
                break;
            case "CUS":
                break;
            case "PC": //摄影师
                drawable = context.getResources().getDrawable(R.drawable.video);
                break;
            case "POC":
                drawable = context.getResources().getDrawable(R.drawable.sheyingjigou);
                break;
            case "AEC":   //后期制作
                drawable = context.getResources().getDrawable(R.drawable.houqizhizuo);
                break;
            case "VDO":
                drawable = context.getResources().getDrawable(R.drawable.shipinzhizuo);
                break;
            case "PEC":
                drawable = context.getResources().getDrawable(R.drawable.sheyingjidi);
                break;
            case "MTC":
                drawable = context.getResources().getDrawable(R.drawable.shangjiarenzhen);
                break;
            case "TIC":
                drawable = context.getResources().getDrawable(R.drawable.peixunjigou);
                break;

        }
        // The badge goes to the right of the nickname at its intrinsic size. Clearing all compound
        // drawables when there is no badge keeps a recycled row from showing the previous author's
        // badge.
        if (drawable != null) {
            holder.itemNick.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            holder.itemNick.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        holder.itemNick.setText(mData.get(position).getNickName());
        holder.itemTitle.setText(mData.get(position).getTitle());
        holder.itemDes.setText(mData.get(position).getContent());

        // Concatenating with an empty string prints each count in plain decimal.
        holder.tvZan.setText(""+mData.get(position).getLikeNum());
        holder.tvComment.setText(""+mData.get(position).getCommentNum());
        holder.tvShare.setText(""+mData.get(position).getRelayNum());

        // Compares the user id stored under CURRENTUSERID (empty string when absent) with the
        // post's author id. Own posts get the same "+关注" style as posts whose isFollow is not 1.
        if (SpUtils.getString("CURRENTUSERID","").equals(mData.get(position).getUserId())){
            //关注
            holder.itemFocus.setBackground(context.getResources().getDrawable(R.drawable.focus_shape));
            holder.itemFocus.setText("+关注");
            holder.itemFocus.setTextColor(context.getResources().getColor(R.color.focus_color));
        }else {
            // Only an isFollow of exactly 1 selects the followed style. Every other value falls
            // through to the follow style.
            if (mData.get(position).getIsFollow() == 1){
                holder.itemFocus.setBackground(context.getResources().getDrawable(R.drawable.focus_had));
                holder.itemFocus.setText("已关注");
                holder.itemFocus.setTextColor(context.getResources().getColor(R.color.gray));
            }else {
                //关注
                holder.itemFocus.setBackground(context.getResources().getDrawable(R.drawable.focus_shape));
                holder.itemFocus.setText("+关注");
                holder.itemFocus.setTextColor(context.getResources().getColor(R.color.focus_color));
            }
        }



    }



    /**
     * Row click callback. Until it is set it stays null and row clicks do nothing.
     */
    private OnItemClickListener OnItemClickListener;

    public void setOnItemClickListener(TongGaoAdapter.OnItemClickListener listener) {
        this.OnItemClickListener = listener;
    }

    /**
     * Called with the clicked item's id and its layout position.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(String mId,int position);

    }

    /**
     * See-more callback. Like the row callback, it may stay null, and then clicks do nothing.
     */
    private OnSeeMoreClickListener OnSeeMoreClickListener;

    public void setOnSeeMoreClickListener(TongGaoAdapter.OnSeeMoreClickListener onSeeMoreClickListener) {
        OnSeeMoreClickListener = onSeeMoreClickListener;
    }

    /**
     * Receives the see-more view itself, not a position.
     */
    public interface OnSeeMoreClickListener{
        void setOnSeeMoreClickListener(LinearLayout seeMore);
    }

    /**
     * Inner, non-static class, so its click handlers can read the adapter's listeners and mData.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_avater)
        ImageView itemAvater;
        @BindView(R.id.item_nick)
        TextView itemNick;
        @BindView(R.id.item_focus)
        TextView itemFocus;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_des)
        TextView itemDes;
        @BindView(R.id.share)
        LinearLayout share;
        @BindView(R.id.comment)
        LinearLayout comment;
        @BindView(R.id.zan)
        LinearLayout zan;
        @BindView(R.id.see_more)
        LinearLayout seeMore;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_zan)
        TextView tvZan;
        @BindView(R.id.ima_info)
        ImageView ima_info;
        @BindView(R.id.iv_video)
        ImageView iv_video;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // Binding has to run before the listeners below, because seeMore stays null until
            // ButterKnife sets it.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnItemClickListener != null) {
                        // getLayoutPosition is read when the click happens, so the id matches the
                        // row's current place in the layout rather than the position it was first
                        // bound at.
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId(),getLayoutPosition());
                    }
                }
            });


            seeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnSeeMoreClickListener != null){
                        // The listener gets the strip view so the caller can act on it directly.
                        OnSeeMoreClickListener.setOnSeeMoreClickListener(seeMore);
                    }
                }
            });



        }
    }

}
