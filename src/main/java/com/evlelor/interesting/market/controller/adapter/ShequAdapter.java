/*
 * Shows community posts as rows with a title, content, a relative publish time and up to three
 * images, reading the ResBean list mData inherited from BaseAdapter. onBindViewHolder formats the
 * current time and passes it, with the post's creation time, to DataUtil.dateCaculate for the time
 * label. It then shows or hides the image row by image count. Each holder keeps its three image
 * views in a list for index-based loading, and a tap reports the post id to the registered
 * listener.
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
import com.evlelor.interesting.market.model.bean.ShequBean;
import com.evlelor.interesting.market.util.DataUtil;
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ShequAdapter extends BaseAdapter<ShequBean.DataBean.ResultBean.ResBean, ShequAdapter.MyHolder> {

    private Context context;

    public ShequAdapter(Context context) {
        this.context = context;
    }





    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shequ,parent,false);
        AutoUtils.auto(view);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {


        holder.itemTitle.setText(mData.get(position).getTitle());
        holder.itemDes.setText(mData.get(position).getContent());

        String releaseTime = mData.get(position).getCreateTime();
        // The current time is formatted as "yyyy-MM-dd HH:mm:ss", so dateCaculate receives both
        // times as strings; its result is shown as it is.
        String curTime = ""+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(System.currentTimeMillis()));
        String diffTime = DataUtil.dateCaculate(curTime,releaseTime);
        holder.time.setText(""+diffTime);

        // A nonzero image count shows the row; zero hides it, so a recycled holder drops earlier
        // images.
        if (mData.get(position).getImageNum()!=0){
            holder.llImg.setVisibility(View.VISIBLE);
            // Each pass i shows views 0 to i and hides the rest, so the last pass decides. With
            // two images, pass 0 shows view 0, and pass 1 shows views 0 and 1 and hides view 2;
            // the inner loop stops at three views.
            for (int i=0;i<mData.get(position).getImageList().size();i++){

                for (int j=0;j<holder.imageViewList.size();j++){

                    if (j<=i){
                        holder.imageViewList.get(j).setVisibility(View.VISIBLE);
                        GlideUtils.loadImageFromUrl(context,holder.imageViewList.get(j),mData.get(position).getImageList().get(j));
                    }else{
                        holder.imageViewList.get(j).setVisibility(View.GONE);
                    }
                }

            }
        }else{
            holder.llImg.setVisibility(View.GONE);
        }



    }

    class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_des)
        TextView itemDes;
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.img3)
        ImageView img3;
        @BindView(R.id.ll_imgs)
        AutoLinearLayout llImg;

        @BindView(R.id.time)
        TextView time;

        /**
         * Holds img1, img2 and img3 in order, added after ButterKnife.bind so the entries are set;
         * index j matches image j of the post.
         */
        private List<ImageView> imageViewList = new ArrayList<>();

        public MyHolder(@NonNull View view) {
            super(view);

            ButterKnife.bind(this,view);

            imageViewList.add(img1);
            imageViewList.add(img2);
            imageViewList.add(img3);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != OnItemClickListener) {
                        OnItemClickListener.setOnItemClickListener(mData.get(MyHolder.this.getLayoutPosition()).getId());

                    }
                }
            });

        }
    }


    private OnItemClickListener OnItemClickListener;

    public interface OnItemClickListener {
        public void setOnItemClickListener(String str);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.OnItemClickListener = onItemClickListener;
    }


}
