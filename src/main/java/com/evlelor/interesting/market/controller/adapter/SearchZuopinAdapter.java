/*
 * Lists work search results as cards with a show image, title and content text, reading the
 * ResBean list mData inherited from BaseAdapter. It inflates search_zuopin for each holder and
 * fills the three views on bind. On a tap it passes the bean's model, model id and user id to the
 * registered listener.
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

public class SearchZuopinAdapter extends BaseAdapter<SearchBean.DataBean.ResultBean.ResBean, SearchZuopinAdapter.Holder> {

    private Context mContext;

    public SearchZuopinAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the view layout params from the parent
        // while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_zuopin, parent, false);
        AutoUtils.auto(view);
        return new Holder(view);


    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Image, title and content are all reset on every bind, so a recycled card keeps nothing
        // from its previous row.
        GlideUtils.loadImageFromUrl(mContext, holder.showImg, mData.get(position).getShowImage());

        holder.title.setText(mData.get(position).getTitle());
        holder.des.setText(mData.get(position).getContent());

    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.showImg)
        ImageView showImg;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.des)
        TextView des;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored until a listener is set; the bean is taken at the layout
                    // position current at click time.
                    if (null != OnItemClickListener) {
                        OnItemClickListener.setOnItemClickListener(mData.get(Holder.this.getLayoutPosition()).getModel(), mData.get(Holder.this.getLayoutPosition()).getModelId(),mData.get(Holder.this.getLayoutPosition()).getUserId());

                    }
                }
            });
        }
    }

    private OnItemClickListener OnItemClickListener;

    public interface OnItemClickListener {
        public void setOnItemClickListener(String str,String id,String userId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.OnItemClickListener = onItemClickListener;
    }
}
