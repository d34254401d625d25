/*
 * Shows album items whose image is loaded from one list of paths, while a parallel list of tags
 * decides whether a video badge or a number label is visible. Rows are inflated, scaled with
 * AutoUtils and wrapped in Myholder, whose fields ButterKnife binds on creation. A click on the
 * image forwards the item's position, path, label view and tag to the registered
 * OnItemClickListener, if one is set.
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
import com.evlelor.interesting.market.util.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Myholder> {
    private Context context;
    /**
     * Paths and tags are read at the same position, so mTabs needs an entry for every index of
     * mPaths. The item count follows mPaths alone.
     */
    private List<String> mPaths;
    private List<String> mTabs;
    private OnItemClickListener OnItemClickListener;// 对外公开的接口

    public AlbumAdapter(Context context, List<String> mPaths, List<String> mTabs) {
        this.context = context;
        this.mPaths = mPaths;
        this.mTabs = mTabs;
    }

    @NonNull
    @Override
    public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album, null);
        AutoUtils.auto(view);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myholder myholder, final int position) {
        GlideUtils.loadImageFromUrl(context,myholder.albumImg, mPaths.get(position));

        // A tag exactly equal to "video" shows the badge and hides the number label, and any other
        // tag does the reverse. Both branches set both views because a reused holder may carry the
        // other state.
        if (mTabs.get(position).equals("video")) {
            myholder.videoTab.setVisibility(View.VISIBLE);
            myholder.tvNum.setVisibility(View.GONE);
        }else{
            myholder.videoTab.setVisibility(View.GONE);
            myholder.tvNum.setVisibility(View.VISIBLE);
        }
        // The listener captures the position given to this bind and this holder's tvNum, so the
        // callback can change that label directly.
        myholder.albumImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnItemClickListener != null) {
                    OnItemClickListener.setOnItemClickListener(position,mPaths.get(position),myholder.tvNum,mTabs.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (mPaths == null || mPaths.size() == 0) {
            return 0;
        } else {
            return mPaths.size();
        }
    }

    class Myholder extends RecyclerView.ViewHolder {

        @BindView(R.id.album_img)
        ImageView albumImg;
        @BindView(R.id.videoTab)
        ImageView videoTab;
        @BindView(R.id.tv_Num)
        TextView tvNum;

        public Myholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    /**
     * Callback arguments come from one row: its position, image path, number label view and tag.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(int position,String filePath, TextView tvNum,String  tabName);
    }


    // 获取item类，就是view_type
    @Override
    public int getItemViewType(int i) {
        // 直接按位置返回
        return i;
    }
}
