/*
 * Shows collected items from the inherited mData list. Each row has a cover image, a title, a
 * collect count and the owner's circular avatar and nickname. Rows are inflated into the parent's
 * layout, scaled with AutoUtils, and their fields are bound in TuijianHolder. A row tap hands the
 * entry's model and model id to the registered OnItemClickListener.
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
import com.evlelor.interesting.market.model.bean.CollectBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class CollectAdapter extends BaseAdapter<CollectBean.DataBean.ResultBean.ResBean,CollectAdapter.TuijianHolder> {
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener OnItemClickListener;// 对外公开的接口
   private Context context;

    public CollectAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TuijianHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect, parent, false);
        AutoUtils.auto(view);
        return new TuijianHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TuijianHolder holder, int position) {
        GlideUtils.loadCircleImageFromUrl(context,holder.tuijianAvater,mData.get(position).getUserAvatar());
        GlideUtils.loadImageFromUrl(context,holder.tuijianImg,mData.get(position).getShowImage());
        holder.tuijianNick.setText(mData.get(position).getUserNickName());
        holder.tuijianTitle.setText(mData.get(position).getTitle());
        // Appending an empty string turns the count into text, e.g. 12 becomes "12"; passing an
        // int to setText would be read as a string resource id.
        holder.collectNum.setText(mData.get(position).getCollectNum()+"");
    }


    class TuijianHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tuijian_img)
        ImageView tuijianImg;
        @BindView(R.id.collect_num)
        TextView collectNum;
        @BindView(R.id.tuijian_title)
        TextView tuijianTitle;
        @BindView(R.id.tuijian_avater)
        ImageView tuijianAvater;
        @BindView(R.id.tuijian_nick)
        TextView tuijianNick;

        public TuijianHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnItemClickListener != null) {
                        // Both values come from the entry at the row's current layout position,
                        // read when the tap happens rather than when the row was bound.
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getModel(),mData.get(getLayoutPosition()).getModelId());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    /**
     * Receives the entry's model first and its model id second, both as strings.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(String id,String id2);
    }


    // 获取item类，就是view_type
    @Override
    public int getItemViewType(int i) {
        // 直接按位置返回
        return i;
    }

}
