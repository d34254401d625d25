/*
 * A RecyclerView adapter for FindPindanBean items that shows image, avatar, title, price and a
 * date taken from each item's moment string. When moment is non-empty, the nickname slot shows its
 * month-day part followed by a fixed marker, and pdTime shows its first ten characters. When
 * moment is empty, the slot shows the nickname and pdTime is blank. A row click sends the item id
 * to the optional listener, read at the holder's current position.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.bean.FindPindanBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class PindanAdapter extends BaseAdapter<FindPindanBean.DataBean.PageResultBean.ResBean, PindanAdapter.TuijianHolder> {

    private PindanAdapter.OnItemClickListener OnItemClickListener;

    private Context context;
    public PindanAdapter(Context context){
        this.context = context;
    }

    @NonNull
    @Override
    public TuijianHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pindan, parent, false);
        AutoUtils.auto(view);
        return new TuijianHolder(view);
    }

    /**
     * The annotation silences the lint warning about concatenated text passed to setText.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TuijianHolder holder, int position) {
        GlideUtils.loadCircleImageFromUrl(context, holder.tuijianAvater, mData.get(position).getAvatar());
        GlideUtils.loadImageFromUrl(context, holder.tuijianImg, mData.get(position).getShowImage());
        String date = mData.get(position).getMoment();
        if (!TextUtils.isEmpty(date)){
            // Characters at index 5 through 9 are kept. Together with the 0-to-10 substring below,
            // any non-empty moment must be at least ten characters long, or substring throws.
            String format = date.substring(5, 10);
            holder.tuijianNick.setText(format+"(可拼)");
        }else {
            // The nickname appears only when there is no moment, so the same view carries either a
            // date or a name.
            holder.tuijianNick.setText(mData.get(position).getNickName());
        }
        holder.tuijianTitle.setText(mData.get(position).getTitle());
        // An empty or null moment gives an empty string here, so the substring is never reached
        // for it.
        holder.pdTime.setText(TextUtils.isEmpty(date) ? "" : date.substring(0,10));
        // The price is concatenated after the currency sign, so a null price would show as the
        // text "null".
        holder.price.setText("¥ "+mData.get(position).getPrice());
    }

    public void setOnItemClickListener(PindanAdapter.OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    public interface OnItemClickListener{
        void setOnItemClickListener(String id);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct view type, so a holder is reused only
        // for its own position.
        return position;
    }

    class TuijianHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tuijian_img)
        ImageView tuijianImg;
        @BindView(R.id.pdTime)
        TextView pdTime;
        @BindView(R.id.tuijian_title)
        TextView tuijianTitle;
        @BindView(R.id.tuijian_avater)
        ImageView tuijianAvater;
        @BindView(R.id.tuijian_nick)
        TextView tuijianNick;
        @BindView(R.id.price)
        TextView price;

        public TuijianHolder(@NonNull View view) {
            super(view);

            ButterKnife.bind(this,view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PindanAdapter.this.OnItemClickListener != null) {
                        PindanAdapter.this.OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId());
                    }
                }
            });
        }

    }
}
