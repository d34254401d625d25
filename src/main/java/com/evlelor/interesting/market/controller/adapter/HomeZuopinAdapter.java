/*
 * Feeds a list of works into a RecyclerView row by row. Each row shows the author's avatar clipped
 * to a circle, the cover image, nickname, title and collect count, plus a collect icon and a play
 * marker chosen from the work's flags. Binding and clicks both read the item from the inherited
 * mData by position, and a click passes the item's model id and model to the registered listener.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.evlelor.interesting.market.model.bean.HomeBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.view.OvalImageView;

public class HomeZuopinAdapter extends BaseAdapter<HomeBean.DataBean.WorksBean, HomeZuopinAdapter.TuijianHolder> {

  /**
   * Used for image loading and for reading the collect drawables; row inflation uses the parent's
   * context instead.
   */
  private Context context;

  public HomeZuopinAdapter(Context context) {
    this.context = context;
  }

  @NonNull
  @Override
  public TuijianHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_zuopin, parent, false);
    return new TuijianHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull TuijianHolder holder, final int position) {
    GlideUtils.loadCircleImageFromUrl(context, holder.tuijianAvater, mData.get(position).getUserAvatar());
    GlideUtils.loadImageFromUrl(context, holder.tuijianImg, mData.get(position).getShowImage());
    holder.tuijianNick.setText(mData.get(position).getUserNickName());
    holder.tuijianTitle.setText(mData.get(position).getTitle());
    // Concatenation yields a String, so an int count is shown as text instead of being read as a
    // resource id by setText(int).
    holder.collectNum.setText("" + mData.get(position).getCollectNum());
    int isCollect = mData.get(position).getIsCollect();
    Drawable nav_up_gou = context.getResources().getDrawable(R.drawable.collect);
    Drawable nav_up_yellow = context.getResources().getDrawable(R.drawable.collect_yellow);
    // Zero means not collected and shows the plain collect icon; any other value, such as 1, shows
    // the yellow one.
    if (isCollect == 0) {
      holder.collectNum.setCompoundDrawablesWithIntrinsicBounds(nav_up_gou, null, null, null);//画在左边
    } else {
      holder.collectNum.setCompoundDrawablesWithIntrinsicBounds(nav_up_yellow, null, null, null);//画在左边
    }
    // A value of 2 hides the play marker but keeps its space, since INVISIBLE, unlike GONE, still
    // takes part in layout; every other value shows it.
    if (mData.get(position).getImageOrVideo() == 2) {
      holder.ivPlay.setVisibility(View.INVISIBLE);
    } else {
      holder.ivPlay.setVisibility(View.VISIBLE);
    }
  }

  public interface OnItemClickListener {
    public void setOnItemClickListener(String str, String code);
  }

  /**
   * Null until set, and clicks are ignored while no listener is registered.
   */
  private OnItemClickListener OnItemClickListener;

  public void setOnItemClickListener(HomeZuopinAdapter.OnItemClickListener onItemClickListener) {
    OnItemClickListener = onItemClickListener;
  }

  @Override
  public int getItemViewType(int position) {
    // Returning the position gives every row its own view type, so a holder made for one position
    // is never rebound to another.
    return position;
  }

  class TuijianHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tuijian_img)
    OvalImageView tuijianImg;
    @BindView(R.id.collect_num)
    TextView collectNum;
    @BindView(R.id.tuijian_title)
    TextView tuijianTitle;
    @BindView(R.id.tuijian_avater)
    ImageView tuijianAvater;
    @BindView(R.id.tuijian_nick)
    TextView tuijianNick;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;

    public TuijianHolder(@NonNull View view) {
      super(view);
      ButterKnife.bind(this, view);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (OnItemClickListener != null) {
            OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getModelId(), mData.get(getLayoutPosition()).getModel());
          }
        }
      });
    }
  }
}
