/*
 * Lists strings and highlights the one equal to a selected key with its own text color and
 * background. The key is set by setKey, or taken from the data by setPostion, which also redraws.
 * A row click reports its layout position to the registered OnItemClickListener, which can pass it
 * back to setPostion to move the highlight.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlelor.interesting.market.R;

import java.util.List;

public class BottomGridAdapter extends RecyclerView.Adapter<BottomGridAdapter.Holder> {

    /**
     * Raw list; each element is cast to String when bound or selected.
     */
    private List datas;
    private String key;
    private OnItemClickListener OnItemClickListener;// 对外公开的接口

    /**
     * Unlike setPostion, this does not redraw the rows already shown; the new key takes effect on
     * their next bind.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * A negative position clears the key so no row is highlighted. Otherwise the key becomes the
     * text at that position, e.g. setPostion(2) on [A, B, C] selects C.
     */
    public void setPostion(int postion) {
        if (postion < 0) {
            key = "";
        } else {
            key = (String) datas.get(postion);
        }
        notifyDataSetChanged();
    }

    public void setDatas(List datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    private Context mContext;

    public BottomGridAdapter(Context context) {
        this.mContext = context;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_grid_adapter, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String temp = (String) datas.get(position);
        holder.tvShowName.setText(temp);
        // Matching is by text, so duplicate strings are all highlighted. A null or empty key
        // highlights none.
        if (!TextUtils.isEmpty(key) && key.equals(temp)) {
            holder.tvShowName.setTextColor(mContext.getResources().getColor(R.color.city_select_color));
            holder.tvShowName.setBackgroundResource(R.drawable.select_drawable);
        } else {
            holder.tvShowName.setTextColor(mContext.getResources().getColor(R.color.title_color));
            holder.tvShowName.setBackgroundResource(R.drawable.city_bg);
        }
    }

    @Override
    public int getItemCount() {
        if (datas == null) {
            return 0;
        } else {
            return datas.size();
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tvShowName;
        ImageView iv_delete;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvShowName = itemView.findViewById(R.id.tvShowName);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnItemClickListener != null) {
                        // getLayoutPosition gives the row's place at click time, which is the
                        // index the callback receives.
                        OnItemClickListener.setOnItemClickListener(getLayoutPosition());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }

    // 获取item类，就是view_type
    @Override
    public int getItemViewType(int i) {
        // 直接按位置返回
        return i;
    }
}
