/*
 * Lists author search results as rows with a circular avatar, nickname and location, using the
 * mData list inherited from BaseAdapter. Holders are created from the search_author layout and
 * bound from the ResBean at each position. A tapped row passes that bean's model, model id and
 * user id to the registered listener.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.bean.SearchBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class SearchAuthorAdapter extends BaseAdapter<SearchBean.DataBean.ResultBean.ResBean, SearchAuthorAdapter.Holder> {

    private Context mContext;

    public SearchAuthorAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_author, parent, false);
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // All three views are set on every bind, so a recycled holder shows only the current row's
        // data.
        GlideUtils.loadCircleImageFromUrl(mContext, holder.avater, mData.get(position).getUserAvatar());
        holder.nick.setText(mData.get(position).getUserNickName());
        // Province and city are joined by a middle dot: province "P" and city "C" give "P·C".
        holder.location.setText(mData.get(position).getProvince() + "·" + mData.get(position).getCity());

    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.avater)
        ImageView avater;
        @BindView(R.id.nick)
        TextView nick;
        @BindView(R.id.location)
        TextView location;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener, clicks do nothing; the bean is looked up at the holder's
                    // layout position when the click happens.
                    if (null != OnItemClickListener) {
                        OnItemClickListener.setOnItemClickListener(mData.get(Holder.this.getLayoutPosition()).getModel(), mData.get(Holder.this.getLayoutPosition()).getModelId(), mData.get(Holder.this.getLayoutPosition()).getUserId());

                    }
                }
            });
        }
    }

    private OnItemClickListener OnItemClickListener;

    /**
     * Arguments in order: model, model id and user id of the clicked result.
     */
    public interface OnItemClickListener {
        public void setOnItemClickListener(String str,String id,String userId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.OnItemClickListener = onItemClickListener;
    }


}
