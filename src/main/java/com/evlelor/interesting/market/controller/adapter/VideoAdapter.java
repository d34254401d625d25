/*
 * Feeds a RecyclerView with work cards from mData, which comes from BaseAdapter.
 * onCreateViewHolder inflates the item layout, and onBindViewHolder fills avatar, cover, nickname,
 * title and collection count, showing the delete icon only when fromType is "mine". A tap on a row
 * sends the item's id to the item-click callback, and a tap on the delete icon sends id and
 * position to the long-click callback. fromType is read only during binding, so rows already on
 * screen change only when they are rebound.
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
import com.zhy.autolayout.utils.AutoUtils;

public class VideoAdapter extends BaseAdapter<ZuopinBean.DataBean.ResultBean.ResBean,VideoAdapter.Holder> {
    private Context context;
    /**
     * Compared with "mine" on every bind, so it must stay non-null; the empty default hides the
     * delete icon.
     */
    private String fromType = "";
    public VideoAdapter(Context context) {
        this.context = context;
    }
    public void setFromType(String fromType){
        this.fromType=fromType;
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, e.g. position 3 gets type 3, so
        // RecyclerView reuses a holder only for the same position; onCreateViewHolder ignores the
        // type and inflates the same layout each time.
        return position;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_zuopin,parent,false);
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GlideUtils.loadCircleImageFromUrl(context,holder.tuijianAvater,mData.get(position).getAvatar());
        GlideUtils.loadImageFromUrl(context,holder.tuijianImg,mData.get(position).getShowImage());
        holder.tuijianNick.setText(mData.get(position).getNickName());
        holder.tuijianTitle.setText(mData.get(position).getTitle());
        // Concatenating with "" passes a String, e.g. 12 becomes "12"; setText with a bare int
        // would look the number up as a string resource id.
        holder.collectNum.setText(""+mData.get(position).getCollectionNum());
        if(fromType.equals("mine")){
            holder.delete.setVisibility(View.VISIBLE);
        }else{
            holder.delete.setVisibility(View.GONE);
        }
    }

    class Holder extends RecyclerView.ViewHolder{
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
        @BindView(R.id.delete)
        ImageView delete;
        public Holder(@NonNull View view) {
            super(view);
            // Binding must come before the listeners below, since delete stays null until
            // ButterKnife fills it.
            ButterKnife.bind(this,view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(OnItemClickListener !=null){
                        // The position is read at click time, so the id is that of the item now
                        // shown in this row, not the one it held when it was created.
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId());
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(OnItemLongClickListener !=null){
                        // A plain tap on the delete icon, not a long press, goes to this callback
                        // with the item's id and position.
                        OnItemLongClickListener.setOnItemLongClickListener(mData.get(getLayoutPosition()).getId(),getLayoutPosition());
                    }
                }
            });
        }
    }

 public interface OnItemLongClickListener {
        void setOnItemLongClickListener(String id,int position);
    }
    // 申明接口回调
  private  OnItemLongClickListener OnItemLongClickListener;
    //暴露接口回调给外部
    public void setOnItemLongClickListener(OnItemLongClickListener OnItemLongClickListener) {
        this.OnItemLongClickListener = OnItemLongClickListener;
    }

 public interface OnItemClickListener {
        void setOnItemClickListener(String id);
    }
    // 申明接口回调
  private  OnItemClickListener OnItemClickListener;
    //暴露接口回调给外部
    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }
    
}
