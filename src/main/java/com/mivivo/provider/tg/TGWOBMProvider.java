/*
 * Binds a WoBMTGBean row showing the title, a date taken from announceTime and the sign-up count.
 * It registers no child-click views.
 */
package com.mivivo.provider.tg;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.tongquan.erqi.R;
import com.mivivo.beans.tg.WoBMTGBean;
import com.mivivo.provider.ProviderType;

public class TGWOBMProvider extends BaseItemProvider {
    @Override
    public int viewType() {
        return ProviderType.PROVIDE_TYPE.TYPE_TONGGAO_WOBM.ordinal();
    }

    @Override
    public int layout() {
        return R.layout.tq_erqi_item_tg_wobm;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        TextView tvTgTitle = holder.getView(R.id.tvTgTile);
        TextView tvTgTime = holder.getView(R.id.tvTgTime);
        TextView tvBmNum = holder.getView(R.id.tvTgBmNum);
        FrameLayout flTop = holder.getView(R.id.flTgTop);

        WoBMTGBean bean = (WoBMTGBean) data;
        tvTgTitle.setText(bean.getTitle());
        // The time shows the first 10 characters of announceTime. When it is empty, tvTgTime is
        // cleared.
        if(!TextUtils.isEmpty(bean.getAnnounceTime())) {
            tvTgTime.setText(bean.getAnnounceTime().substring(0, 10));
        } else {
            tvTgTime.setText("");
        }
        // The count is wrapped in fixed text, so an announceNum of 4 shows "已报名：4人".
        tvBmNum.setText("已报名："+bean.getAnnounceNum()+"人");
    }
}
