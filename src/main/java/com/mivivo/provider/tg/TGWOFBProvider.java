package com.mivivo.provider.tg;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.tongquan.erqi.R;
import com.mivivo.beans.tg.WoFBTGBean;
import com.mivivo.provider.ProviderType;

public class TGWOFBProvider extends BaseItemProvider {
    @Override
    public int viewType() {
        return ProviderType.PROVIDE_TYPE.TYPE_TONGGAO_WOFB.ordinal();
    }

    @Override
    public int layout() {
        return R.layout.tq_erqi_item_tg_wofb;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        TextView tvTgTitle = holder.getView(R.id.tvTgTile);
        TextView tvTgMsgNum = holder.getView(R.id.tvTgMsgNum);
        TextView tvTgTime = holder.getView(R.id.tvTgTime);
        TextView tvTgBmNum = holder.getView(R.id.tvTgBmNum);
        // Taps on the sign-up count reach the adapter's child click listener.
        holder.addOnClickListener(R.id.tvTgBmNum);

        WoFBTGBean bean = (WoFBTGBean) data;
        tvTgTitle.setText(bean.getTitle());
        // The unread badge is shown only for a positive count. Both branches set visibility
        // because holders are recycled.
        if(bean.getNoReadNum() > 0) {
            tvTgMsgNum.setText("" + bean.getNoReadNum());
            tvTgMsgNum.setVisibility(View.VISIBLE);
        }else {
            tvTgMsgNum.setVisibility(View.GONE);
        }
        // Shows the first 10 characters of announceTime. An empty value clears tvTgTime.
        if(!TextUtils.isEmpty(bean.getAnnounceTime())) {
            tvTgTime.setText(bean.getAnnounceTime().substring(0, 10));
        } else {
            tvTgTime.setText("");
        }
        tvTgBmNum.setText("已报名："+bean.getAnnounceNum()+"人");
    }
}
