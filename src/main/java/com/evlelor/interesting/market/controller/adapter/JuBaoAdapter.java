/*
 * Shows a list of report reasons as plain strings, with a check mark visible only on the row whose
 * position equals the stored selection. The selection is set from outside, and clicks pass the
 * tapped string and its position to the registered listener.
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

/**
 * 举报界面
 */
public class JuBaoAdapter extends BaseAdapter<String, JuBaoAdapter.Holder> {

  private Context mContext;
  /**
   * Starts at -1, which matches no position, so at first no row shows the check mark.
   */
  private int curSelectPosition = -1;

  public JuBaoAdapter(Context context) {
    mContext = context;
  }

  /**
   * Only stores the index, and rows show the new mark once they are bound again, so the caller
   * must refresh the adapter.
   */
  public void setCurSelectPosition(int curSelectPosition) {
    this.curSelectPosition = curSelectPosition;
  }

  @NonNull
  @Override
  public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_jubao, parent, false);
    return new Holder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull Holder holder, int position) {
    holder.jbTitle.setText(mData.get(position));
    if (curSelectPosition == position) {
      holder.jbSelected.setVisibility(View.VISIBLE);
    } else {
      // Every other row hides the mark, which also clears it from a row that was selected before.
      holder.jbSelected.setVisibility(View.GONE);
    }
  }

  public interface OnItemClickListener {
    public void setOnItemClickListener(String dataBean, int position);
  }

  private OnItemClickListener OnItemClickListener;

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    OnItemClickListener = onItemClickListener;
  }

  @Override
  public int getItemViewType(int position) {
    // Each position is its own view type, so holders are not shared between positions.
    return position;
  }

  class Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.jbTitle)
    TextView jbTitle;
    @BindView(R.id.jbSelected)
    ImageView jbSelected;

    public Holder(@NonNull View view) {
      super(view);
      ButterKnife.bind(this, view);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (OnItemClickListener != null) {
            OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()), getLayoutPosition());
          }
        }
      });
    }
  }
}
