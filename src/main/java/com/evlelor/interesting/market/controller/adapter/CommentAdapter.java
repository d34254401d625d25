/*
 * Fills a RecyclerView with comments. Each row shows an avatar, nickname, text, time, a like count
 * with one of two like icons, and a collapsible block of replies. onCreateViewHolder inflates
 * item_comment, and the holder's constructor binds the views and attaches reply and like click
 * handlers. onBindViewHolder then writes one comment from mData, the list inherited from
 * BaseAdapter, into that holder. Reply and like taps pass the comment id to listeners registered
 * through the two setters. Those fields are read on each tap, so they can be set at any time.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.bean.DarenDetailBean;
import com.evlelor.interesting.market.util.GlideUtils;

public class CommentAdapter extends BaseAdapter<DarenDetailBean.DataBean.TopicBean.AppCommentListBean, CommentAdapter.CommentHolder> {

  private Context mContext;
  /**
   * Stays null until setOnReplyOnClickListener is called, and reply taps are ignored while it is
   * null.
   */
  private OnReplyOnClickListener OnReplyOnClickListener;
  private OnZanClickListener OnZanClickListener;

  public CommentAdapter(Context context) {
    this.mContext = context;
  }

  @NonNull @Override public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
    CommentHolder holder = new CommentHolder(view);
    return holder;
  }

  @SuppressLint("SetTextI18n") @Override
  public void onBindViewHolder(@NonNull final CommentHolder holder,
      @SuppressLint("RecyclerView") final int position) {
    // Every view is written on each bind because holders are recycled and would otherwise keep the
    // previous comment's values.
    GlideUtils.loadCircleImageFromUrl(mContext, holder.itemAvater, mData.get(position).getAvatar());
    holder.itemNick.setText(mData.get(position).getNickName());
    holder.itemContent.setText(mData.get(position).getContent());
    holder.itemTime.setText(mData.get(position).getCreateTime());
    // Appending an empty string turns the like count into text for setText.
    holder.itemZan.setText(mData.get(position).getLikeNum() + "");
    // An isLike value of 0 gets the zan icon, and any other value, not only 1, gets zan_red.
    if (mData.get(position).getIsLike() == 0){
      holder.itemZan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.zan),null,null,null);
    }else {
      holder.itemZan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.zan_red),null,null,null);
    }
    // An empty reply list hides the reply block. Otherwise the block is shown and its children are
    // rebuilt from scratch in both branches below.
    if (mData.get(position).getReplyList().size() != 0) {
      holder.itemLlReply.setVisibility(View.VISIBLE);
      if (mData.get(position).getReplyList().size() == 1) {
        TextView tvReply = new TextView(mContext);
        tvReply.setText(mData.get(position).getReplyList().get(0).getNickName()+" : "+mData.get(position).getReplyList().get(0).getContent());
        tvReply.setTextSize(12);
        tvReply.setTextColor(mContext.getResources().getColor(R.color.title_color));
        // removeAllViews drops reply views left behind by whatever comment this recycled holder
        // showed before, so replies never pile up across binds.
        holder.itemLlReply.removeAllViews();
        holder.itemLlReply.addView(tvReply);
      } else {
        // With two or more replies the block starts collapsed, showing the first reply plus a
        // tvMore label with the count. For example, five replies show "共5条回复>".
        final TextView textView = new TextView(mContext);
        textView.setText(mData.get(position).getReplyList().get(0).getNickName()+" : "+mData.get(position).getReplyList().get(0).getContent());
        textView.setTextSize(12);
        textView.setTextColor(mContext.getResources().getColor(R.color.title_color));
        holder.itemLlReply.removeAllViews();
        holder.itemLlReply.addView(textView);

        final TextView tvMore = new TextView(mContext);
        final TextView tvRetract = new TextView(mContext);
        tvMore.setText("共"+mData.get(position).getReplyList().size()+"条回复>");
        tvRetract.setText("--收起--");
        tvMore.setTextSize(12);
        tvRetract.setTextSize(12);
        tvMore.setTextColor(mContext.getResources().getColor(R.color.more_color));
        tvRetract.setTextColor(mContext.getResources().getColor(R.color.more_color));
        holder.itemLlReply.addView(tvMore);

        // Expanding rebuilds the block with one TextView per reply in list order and then appends
        // tvRetract, so three replies give four child views. Expanded lines join name and content
        // with ":", while the collapsed line uses " : ".
        tvMore.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            holder.itemLlReply.removeAllViews();
            for(int i=0;i<mData.get(position).getReplyList().size();i++){
              TextView textView = new TextView(mContext);
              textView.setText(mData.get(position).getReplyList().get(i).getNickName()+":"
                  +mData.get(position).getReplyList().get(i).getContent());
              textView.setTextSize(12);
              textView.setTextColor(mContext.getResources().getColor(R.color.title_color));
              holder.itemLlReply.addView(textView);
            }
            holder.itemLlReply.addView(tvRetract);
          }
        });

        // Collapsing re-adds the same textView and tvMore objects created at bind time. This works
        // because removeAllViews has detached them from their previous parent first.
        tvRetract.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            holder.itemLlReply.removeAllViews();
            holder.itemLlReply.addView(textView);
            holder.itemLlReply.addView(tvMore);
          }
        });
      }
    } else {
      holder.itemLlReply.setVisibility(View.GONE);
    }
  }

  class CommentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_avater)
    ImageView itemAvater;
    @BindView(R.id.item_nick)
    TextView itemNick;
    @BindView(R.id.item_content)
    TextView itemContent;
    @BindView(R.id.item_time)
    TextView itemTime;
    @BindView(R.id.item_zan)
    TextView itemZan;
    @BindView(R.id.item_reply)
    TextView itemReply;
    @BindView(R.id.item_ll_reply)
    LinearLayout itemLlReply;

    /**
     * ButterKnife.bind must come before the listeners are attached, since it is what assigns
     * itemReply and itemZan.
     */
    CommentHolder(@NonNull View view) {
      super(view);
      ButterKnife.bind(this, view);
      itemReply.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (OnReplyOnClickListener != null){
            // The position is read at tap time with getLayoutPosition, so the id sent is the one
            // for the row currently at that place in the layout.
            OnReplyOnClickListener.setOnReplyOnClickListener(mData.get(getLayoutPosition()).getId());
          }
        }
      });
      itemZan.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (OnZanClickListener != null){
            OnZanClickListener.setOnZanClickListener(mData.get(getLayoutPosition()).getId());
          }
        }
      });
    }
  }

  public void setOnReplyOnClickListener(OnReplyOnClickListener OnReplyOnClickListener) {
    this.OnReplyOnClickListener = OnReplyOnClickListener;
  }

  public void setOnZanClickListener(OnZanClickListener OnZanClickListener) {
    this.OnZanClickListener = OnZanClickListener;
  }

  public interface OnReplyOnClickListener{
    void setOnReplyOnClickListener(String id);
  }

  public interface OnZanClickListener{
    void setOnZanClickListener(String id);
  }

}
