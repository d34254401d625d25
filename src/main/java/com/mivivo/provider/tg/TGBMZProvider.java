/*
 * Binds a TGBMZBean applicant row showing a round avatar, user name, area, sign-up date and an
 * unread marker.
 */
package com.mivivo.provider.tg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.tongquan.erqi.R;
import com.mivivo.beans.tg.TGBMZBean;
import com.mivivo.provider.ProviderType;

import mode.libs.images.ImageUtil;

public class TGBMZProvider extends BaseItemProvider {
    @Override
    public int viewType() {
        return ProviderType.PROVIDE_TYPE.TYPE_TONGGAO_BMZ.ordinal();
    }

    @Override
    public int layout() {
        return R.layout.tq_erqi_item_tg_bmz_list;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        ImageView ivAvater = holder.getView(R.id.ivBmzAvater);
        TextView tvBmzName = holder.getView(R.id.tvBmzName);
        TextView tvBmzPos = holder.getView(R.id.tvBmzPos);
        TextView tvTgTime = holder.getView(R.id.tvBmTime);
        View vNewInfo = holder.getView(R.id.vNewInfo);

        TGBMZBean bean = (TGBMZBean) data;
        ImageUtil.showRoundImage(mContext, bean.getAvatar(), ivAvater);
        tvBmzName.setText(bean.getUserName());
        tvBmzPos.setText(bean.getArea());
        String createTime = bean.getCreateTime();
        // Only the first 10 characters of createTime are shown. A 19-character timestamp is cut to
        // 10, while a value of 10 or fewer characters is shown whole.
        tvTgTime.setText("报名时间："+(createTime.length() > 10 ? createTime.substring(0, 10) : createTime));
        // isRead 0 shows the new-info marker and any other value hides it. Both branches set
        // visibility, so a recycled row never keeps the previous item's marker.
        if(bean.getIsRead() == 0) {
            vNewInfo.setVisibility(View.VISIBLE);
        }else {
            vNewInfo.setVisibility(View.GONE);
        }
    }
}
