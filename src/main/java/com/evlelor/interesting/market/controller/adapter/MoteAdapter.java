/*
 * Shows HomeBean McsBean entries as rows with a show image, user nickname, creation place and
 * collect count, and keeps the avatar view hidden. Rows are filled by position from the inherited
 * mData list. A tap passes the entry's user id, not an item id, to the registered listener.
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
import com.evlelor.interesting.market.model.bean.HomeBean;
import com.evlelor.interesting.market.util.GlideUtils;

public class MoteAdapter extends BaseAdapter<HomeBean.DataBean.McsBean, MoteAdapter.TuijianHolder> {
    private Context context;

    public MoteAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TuijianHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row inflates from the parent's own context with attachToRoot false, so the parent's
        // layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_mote,parent,false);
        TuijianHolder holder = new TuijianHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TuijianHolder holder, int position) {
        GlideUtils.loadImageFromUrl(context,holder.tuijianImg,mData.get(position).getShowImage());
        holder.tuijianTitle.setText(mData.get(position).getUserNickName());
        String address = mData.get(position).getAddress();
        // Keeps only the text after the first dot, and only when that dot is neither the first nor
        // the last character. So "ab.cd" becomes "cd", while ".cd", "ab." and text with no dot
        // stay unchanged. address must not be null, since indexOf is called on it.
        int dotIndex = address.indexOf(".");
        if (dotIndex>0)
            if (dotIndex+1<address.length()) {
                address = address.substring(dotIndex + 1);
            }
        holder.tuijianNick.setText("创作地：" +address);
        holder.collectNum.setText(mData.get(position).getCollectNum()+"");
        // The avatar is hidden on every bind, so no row of this adapter shows it even though the
        // layout contains it.
        holder.tuijianAvater.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }

   class TuijianHolder extends RecyclerView.ViewHolder{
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

       public TuijianHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this,view);
            // Reads the layout position at tap time and sends getUserId for that entry. Nothing
            // happens while no listener is set.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null!=OnItemClickListener){
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getUserId());
                    }
                }
            });
        }
    }

    private OnItemClickListener OnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(String id);
    }
}
