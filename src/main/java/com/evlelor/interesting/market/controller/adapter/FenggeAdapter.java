/*
 * Shows a RecyclerView list of style tags and highlights the ones whose id appears in
 * PublishZuopinActivity's static mStyleId list. The colours and drawables are static fields of
 * that activity and must be set before any row is bound. A row click reports the tag's shown text,
 * its position, its TextView and its id, so the listener can update the selection.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.PublishZuopinActivity;
import com.evlelor.interesting.market.model.bean.StyleBean;
import com.zhy.autolayout.utils.AutoUtils;

public class FenggeAdapter extends BaseAdapter<StyleBean.DataBean.StylesBean, FenggeAdapter.Holder> {
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, because this adapter keeps no Context of
        // its own.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_adapter,parent,false);
        AutoUtils.auto(view);
        return new Holder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvCity.setText(mData.get(position).getContent());
        // Start from the unselected style; a matching id below applies the selected style.
        holder.tvCity.setTextColor(PublishZuopinActivity.notSelectColor);
        holder.tvCity.setBackgroundDrawable(PublishZuopinActivity.styleNotSelDrawable);
        // With an empty mStyleId, every row keeps the unselected style set just above.
        if (PublishZuopinActivity.mStyleId.size() != 0) {
            for (int i = 0; i < PublishZuopinActivity.mStyleId.size(); i++) {
                // equals is called on each mStyleId element, so that list must hold no null
                // entries.
                if (PublishZuopinActivity.mStyleId.get(i).equals(mData.get(position).getId())) {
                    holder.tvCity.setTextColor(PublishZuopinActivity.selectColor);
                    holder.tvCity.setBackgroundDrawable(PublishZuopinActivity.styleSelDrawable);
                    // Selected: stop so later ids don't reset the highlight
                    break;
                } else {
                    // For mStyleId [a, b] and a row with id b, i = 0 applies the unselected style,
                    // and i = 1 matches, selects and breaks.
                    holder.tvCity.setTextColor(PublishZuopinActivity.notSelectColor);
                    holder.tvCity.setBackgroundDrawable(PublishZuopinActivity.styleNotSelDrawable);
                }
            }
        }
    }

    class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_city)
        TextView tvCity;
        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The click reads the row at click time through getLayoutPosition, so recycled holders
            // report the tag they currently show.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnItemClickListener != null) {
                        // The trimmed text is taken from the TextView as shown, not from the bean.
                        OnItemClickListener.setOnItemClickListener(tvCity.getText().toString().trim(),getLayoutPosition(),tvCity,mData.get(getLayoutPosition()).getId());
                    }
                }
            });
        }
    }
    public interface OnItemClickListener{
        void setOnItemClickListener(String str, int position,TextView textView,String id);
    }
    private OnItemClickListener OnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        OnItemClickListener=onItemClickListener;
    }
}
