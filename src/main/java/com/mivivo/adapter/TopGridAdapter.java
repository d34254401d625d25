/*
 * Lays out a grid of selectable labels where each item is either a TgCityBean, shown by its city,
 * or a plain String. One label can be highlighted as selected. The selection is held as label text
 * in key, set directly by setKey or from an index by setPostion, and every bind compares its row's
 * label with it. Item clicks only report the position to the registered listener, and the adapter
 * does not change the selection itself, so the caller updates it through setPostion or setKey.
 */
package com.mivivo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tongquan.erqi.R;
import com.mivivo.beans.tg.TgCityBean;

import java.util.List;

public class TopGridAdapter extends RecyclerView.Adapter<TopGridAdapter.Holder> {


    /**
     * Raw list mixing TgCityBean and String; any other element type fails the cast to String when
     * bound or selected.
     */
    private List datas;
    private Context mContext;
    private String key;

    public TopGridAdapter(Context context) {
        this.mContext = context;
    }


    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * A negative position clears the selection; otherwise datas must already be set and the index
     * in range. Example: with datas holding a TgCityBean for city X and then "Y", setPostion(0)
     * sets key to X and setPostion(-1) sets it to the empty string, which highlights no row.
     */
    public void setPostion(int position) {
        if (position < 0) {
            key = "";
        } else {
            if (datas.get(position) instanceof TgCityBean) {
                key = ((TgCityBean) datas.get(position)).getCity();
            } else {
                key = (String) datas.get(position);
            }
        }

        // Full refresh, because both the previously and the newly highlighted rows need rebinding.
        notifyDataSetChanged();
    }

    public void setDatas(List datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    public List getDatas() {
        return datas;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tq_erqi_item_top_grid_adapter, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String string;
        if (datas.get(position) instanceof TgCityBean) {
            string = ((TgCityBean) datas.get(position)).getCity();
        } else {
            string = (String) datas.get(position);
        }
        holder.tvShowName.setText(string);
        // Selection is by text equality, so duplicate labels are all highlighted together; an
        // empty or null key leaves every row unselected.
        if (TextUtils.isEmpty(key) || !key.equals(string)) {
            holder.tvShowName.setTextColor(mContext.getResources().getColor(R.color.text_black));
            holder.tvShowName.setBackgroundResource(R.drawable.tq_erqi_top_gride_bg);
        } else {
            holder.tvShowName.setTextColor(mContext.getResources().getColor(R.color.tg_top_select_color));
            holder.tvShowName.setBackgroundResource(R.drawable.tq_erqi_top_gride_select_bg);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private OnItemClickListener OnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder from one position for another; onCreateViewHolder ignores the value.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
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
                        // getLayoutPosition reports where the row currently sits in the layout.
                        OnItemClickListener.setOnItemClickListener(getLayoutPosition());
                    }
                }
            });

        }


    }
}
