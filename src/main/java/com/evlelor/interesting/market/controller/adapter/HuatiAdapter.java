/*
 * Lists topics in a RecyclerView, where each row shows the topic image as a circle, its title, and
 * its topic and discussion counts with their suffixes. Rows are inflated and passed through
 * AutoUtils, filled from the inherited mData by position, and a click reports the tapped topic's
 * id and title to the registered listener.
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
import com.evlelor.interesting.market.model.bean.TopicListBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class HuatiAdapter extends BaseAdapter<TopicListBean.DataBean.TalkListBean, HuatiAdapter.MyHolder> {

  private Context mContext;

  public HuatiAdapter(Context context) {
    mContext = context;
  }

  @NonNull
  @Override
  public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huati, parent, false);
    // Runs the autolayout step once per row, at creation, rather than on every bind.
    AutoUtils.auto(view);
    return new MyHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull MyHolder holder, int position) {
    holder.huatiTitle.setText(mData.get(position).getTitle());
    GlideUtils.loadCircleImageFromUrl(mContext, holder.huatiImg, mData.get(position).getShowImage());
    // The count comes before the suffix, so a count of 5 shows as 5 followed by the topic label.
    holder.zhutiNum.setText(mData.get(position).getTopicNum() + "主题");
    holder.taolunNum.setText(mData.get(position).getCommentNum() + "讨论");
  }

  public interface OnItemClickListener {
    public void setOnItemClickListener(String s, String title);
  }

  private OnItemClickListener OnItemClickListener;

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    OnItemClickListener = onItemClickListener;
  }

  class MyHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.huati_img)
    ImageView huatiImg;
    @BindView(R.id.huati_title)
    TextView huatiTitle;
    @BindView(R.id.zhuti_num)
    TextView zhutiNum;
    @BindView(R.id.taolun_num)
    TextView taolunNum;

    public MyHolder(@NonNull View view) {
      super(view);
      ButterKnife.bind(this, view);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Clicks do nothing until a listener is set; getLayoutPosition picks the item currently
          // shown in this row.
          if (OnItemClickListener != null) {
            OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId(), mData.get(getLayoutPosition()).getTitle());
          }
        }
      });
    }
  }
}
