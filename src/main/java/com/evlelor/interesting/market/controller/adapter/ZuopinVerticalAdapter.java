/*
 * Lists items in a RecyclerView, with an image, nick name, city, description and a category label
 * in each row. onBindViewHolder fills each row from mData and turns the row's environment code
 * into a Chinese display label through a fixed table. Tapping a row sends its id to an optional
 * listener.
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
import com.evlelor.interesting.market.model.bean.SouzuopinBean;
import com.evlelor.interesting.market.util.GlideUtils;

public class ZuopinVerticalAdapter extends BaseAdapter<SouzuopinBean.DataBean.PageResultBean.ResBean, ZuopinVerticalAdapter.VerticalHolder> {
    /**
     * Context used only to load row images through GlideUtils.
     */
    private Context mContext;

    public ZuopinVerticalAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public VerticalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the RecyclerView supplies the layout
        // parameters and adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertical_souzuopin, parent, false);

        return new VerticalHolder(view);
    }

    @Override
    public void onBindViewHolder(VerticalHolder holder, int position) {
        GlideUtils.loadImageFromUrl(mContext, holder.img, mData.get(position).getShowImage());
        holder.nick.setText(mData.get(position).getNickName());
        holder.location.setText(mData.get(position).getCity());
        // The des view shows the item's content text.
        holder.des.setText(mData.get(position).getContent());
        // Maps the environment code to its display label by exact, case-sensitive match; for
        // example, "Fashion_shoot" shows 时装拍摄. An unlisted code clears the label.
        switch (mData.get(position).getEnvironment()) {
            // Switching on a null String throws NullPointerException, so getEnvironment must
            // return a non-null code for every row.
            case "Fashion_portrait":
                holder.tuijianType.setText("时尚人像");
                break;
            case "Fashion_shoot":
                holder.tuijianType.setText("时装拍摄");
                break;
            case "Studio_scenes":
                holder.tuijianType.setText("婚纱样片");
                break;
            case "Automobile_advertising":
                holder.tuijianType.setText("汽车广告");
                break;
            case "Swimsuit_photo_shoot":
                holder.tuijianType.setText("泳装拍摄");
                break;
            case "Underwear_shooting":
                holder.tuijianType.setText("内衣拍摄");
                break;
            case "Personal_care_makeup":
                holder.tuijianType.setText("个护化妆");
                break;
            case "Jewelry_accessories":
                holder.tuijianType.setText("珠宝配饰");
                break;
            case "Game_Animation":
                holder.tuijianType.setText("游戏动漫");
                break;
            case "Digital_products":
                holder.tuijianType.setText("数码产品");
                break;
            case "Household_supplies":
                holder.tuijianType.setText("家居用品");
                break;
            case "Other_products":
                holder.tuijianType.setText("其他产品");
                break;
            // Clearing matters for reused holders, which would otherwise still show the previous
            // row's label.
            default:
                holder.tuijianType.setText("");
                break;

        }

    }

    /**
     * Views bound by id. The row click handler is attached once here and reads its row at tap
     * time.
     */
    class VerticalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.nick)
        TextView nick;
        @BindView(R.id.location)
        TextView location;

        @BindView(R.id.des)
        TextView des;

        /**
         * Bound to the view with id type, not to one named tuijian_type as in ZuopinAdapter.
         */
        @BindView(R.id.type)
        TextView tuijianType;

        public VerticalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row as currently laid out, and NO_POSITION means
                    // there is none. Such taps are dropped, so mData is never indexed with -1.
                    int pos = getLayoutPosition();
                    if (OnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        OnItemClickListener.setOnItemClickListener(mData.get(pos).getId());
                    }
                }
            });
        }
    }

    /**
     * Null until setOnItemClickListener is called. The field shares the interface's name, and Java
     * resolves the call in the click handler to this field.
     */
    private OnItemClickListener OnItemClickListener;

    public interface OnItemClickListener {
        void setOnItemClickListener(String id);
    }

    /**
     * Replaces any previous listener. Passing null disables row taps.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        OnItemClickListener = onItemClickListener;
    }
}
