/*
 * A RecyclerView adapter that renders ZuopinBean result items from the inherited mData list as
 * cards with an image, avatar, nickname, title and collection count. Each Holder binds its views
 * through ButterKnife, then wires two clicks. A tap on the whole row sends the item id to
 * OnItemClickListener. A tap on the delete icon sends the id and position to
 * OnItemLongClickListener. The fromType string is read in every bind and decides whether the
 * delete icon shows. Both listeners are optional, and while one is null its click does nothing.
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
import com.evlelor.interesting.market.model.bean.ZuopinBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.view.OvalImageView;
import com.zhy.autolayout.utils.AutoUtils;

public class PhotoAdapter extends BaseAdapter<ZuopinBean.DataBean.ResultBean.ResBean, PhotoAdapter.Holder> {

    /**
     * The field names repeat the interface names, so inside Holder the bare name on the delete
     * handler resolves to this field.
     */
    private PhotoAdapter.OnItemClickListener OnItemClickListener;
    private PhotoAdapter.OnItemLongClickListener OnItemLongClickListener;


    /**
     * The value is read only in onBindViewHolder, so rows already on screen keep their old delete
     * visibility until they are bound again. It must not be null, because the bind compares it
     * with equals.
     */
    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * The empty default hides the delete icon until a caller sets "mine".
     */
    private String fromType="";
    private Context context;
    public PhotoAdapter(Context context){
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        AutoUtils.auto(view);
        return new Holder(view);
    }

    /**
     * Every bind reads mData at the same position, so the list must hold at least position + 1
     * items.
     */
    @Override
    public void onBindViewHolder(PhotoAdapter.Holder holder, int position) {
        GlideUtils.loadCircleImageFromUrl(context, holder.tuijianAvater, mData.get(position).getAvatar());
        GlideUtils.loadImageFromUrl(context, holder.tuijianImg, mData.get(position).getShowImage());
        holder.tuijianNick.setText(mData.get(position).getNickName());
        holder.tuijianTitle.setText(mData.get(position).getTitle());
        // Concatenating with an empty string hands setText text, so the count is never taken as a
        // resource id.
        holder.collectNum.setText(""+mData.get(position).getCollectionNum());
        // Only the exact string "mine" shows the icon. Both branches set visibility so that a
        // recycled holder never keeps the previous row's state.
        if (fromType.equals("mine")){
            holder.delete.setVisibility(View.VISIBLE);
        }else {
            holder.delete.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(PhotoAdapter.OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    public interface OnItemClickListener{
        void setOnItemClickListener(String id);
    }

    public void setOnItemLongClickListener(PhotoAdapter.OnItemLongClickListener OnItemLongClickListener) {
        this.OnItemLongClickListener = OnItemLongClickListener;
    }

    public interface OnItemLongClickListener{
        /**
         * Despite the name, this is fired by an ordinary click on the delete icon, not by a long
         * press.
         */
        void setOnItemLongClickListener(String id,int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type: position 3 gets type 3. A
        // holder is then reused only for the position it was created for.
        return position;
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.tuijian_img)
        OvalImageView tuijianImg;
        @BindView(R.id.collect_num)
        TextView collectNum;
        @BindView(R.id.tuijian_title)
        TextView tuijianTitle;
        @BindView(R.id.tuijian_avater)
        ImageView tuijianAvater;
        @BindView(R.id.tuijian_nick)
        TextView tuijianNick;
        public Holder(@NonNull View view) {
            super(view);

            // Binding must come before the listener setup below, since delete is null until
            // ButterKnife fills it.
            ButterKnife.bind(this,view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PhotoAdapter.this.OnItemClickListener != null) {
                        // getLayoutPosition is read at click time, so the id matches the row the
                        // holder currently shows, not the row it was created for.
                        PhotoAdapter.this.OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId());
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OnItemLongClickListener != null) {
                        // The current layout position is passed along with the id, both read at
                        // the moment of the click.
                        OnItemLongClickListener.setOnItemLongClickListener(mData.get(getLayoutPosition()).getId(),getLayoutPosition());
                    }
                }
            });

        }

    }
}
