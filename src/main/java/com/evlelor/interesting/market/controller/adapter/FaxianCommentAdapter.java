/*
 * Shows a RecyclerView list of comments, each with a circular avatar, an "@"-prefixed nickname,
 * the comment text and a relative creation time. Rows come from the inherited mData list by
 * position. The time is found by parsing createTime and the current moment with the same pattern,
 * then reducing the difference to days, hours and minutes. Only the largest non-zero unit is
 * shown.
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
import com.evlelor.interesting.market.model.bean.FaxianCommentListBean;
import com.evlelor.interesting.market.util.GlideUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 发现 评论列表adpter
 */
public class FaxianCommentAdapter extends BaseAdapter<FaxianCommentListBean.DataBean.CommentListBean,FaxianCommentAdapter.Holder>{
    private Context mContext;

    public FaxianCommentAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_faxian,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GlideUtils.loadCircleImageFromUrl(mContext,holder.avater,mData.get(position).getAvatar());
        holder.who.setText("@" + mData.get(position).getNickName());
        holder.content.setText(mData.get(position).getContent());
        // A new formatter is built on every bind, because SimpleDateFormat instances are not
        // thread-safe and this one stays local.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = simpleDateFormat.parse(mData.get(position).getCreateTime());
            // Formatting the current time and parsing it back drops its milliseconds, so both
            // dates have whole-second precision before they are subtracted.
            Date dates = simpleDateFormat.parse(simpleDateFormat.format(System.currentTimeMillis()));

            long differ = date.getTime() - dates.getTime();// 这样得到的差值是毫秒级别
            // The differ value is past minus now, so it is negative for past comments, and Java
            // division truncates toward zero. For a comment two hours old, differ = -7,200,000,
            // days = 0, hours = -2 and min = 0, so the text reads "2小时前" after Math.abs.
            long days = differ / (1000 * 60 * 60 * 24);
            long hours = (differ - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long min = (differ - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            // A difference under one minute in either direction falls through to "刚刚".
            if (days == 0) {
                if (hours == 0) {
                    if (min == 0) {
                        holder.time.setText("刚刚");
                    } else {
                        holder.time.setText(Math.abs(min) + "分钟前");
                    }
                } else {
                    holder.time.setText(Math.abs(hours) + "小时前");
                }

            } else {
                holder.time.setText(Math.abs(days) + "天前");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * ButterKnife.bind fills these fields through the generated
     * FaxianCommentAdapter$Holder_ViewBinding. No click listener is attached to comment rows.
     */
    class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.avater)
        ImageView avater;
        @BindView(R.id.who)
        TextView who;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
