/*
 * Lists PeixunBean result records as item_peixun rows showing an avatar image, a nickname and a
 * location line, and reports a tapped row by the record's user id. Holders bind their views with
 * ButterKnife in the constructor. onBindViewHolder fills them from mData at the given position.
 * The click handler forwards the user id found at the row's current layout position to the
 * listener, if one has been registered.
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
import com.evlelor.interesting.market.model.bean.PeixunBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class PeixunAdapter extends BaseAdapter<PeixunBean.DataBean.ResultBean.ResBean, PeixunAdapter.MyViewHolder> {


    private Context context;

    public PeixunAdapter(Context context) {
        this.context = context;
    }
    @NonNull
    @Override
    public PeixunAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(context).inflate(R.layout.item_peixun,parent,false);
        // The inflated row goes through AutoUtils.auto before it is wrapped in a holder.
        AutoUtils.auto(view);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull PeixunAdapter.MyViewHolder holder, int position) {
        GlideUtils.loadImageFromUrl(context,holder.avater,mData.get(position).getAvatar());
        holder.title.setText(mData.get(position).getNickName());
        // The location is the province, a dot, then the city, so province P and city C give "P.C".
        // A null part shows as the text "null".
        holder.location.setText(mData.get(position).getProvince()+"."+mData.get(position).getCity());
    }
    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.avater)
        ImageView avater;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.location)
        TextView location;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set do nothing; otherwise the user id is read
                    // at click time from the current layout position.
                    if (OnItemClickListener !=null){
                        OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getUserId());

                    }
                }
            });

        }
    }


    /**
     * Holds a single listener; setting a new one replaces the previous one, and null turns tap
     * reporting off.
     */
    private OnItemClickListener OnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        OnItemClickListener =listener;
    }
    public interface OnItemClickListener{
        void setOnItemClickListener(String userId);
    }
}
