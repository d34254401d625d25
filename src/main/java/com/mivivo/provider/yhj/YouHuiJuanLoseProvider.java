/*
 * Binds one YouHuiJuanMineBean to a list row whose layout carries a status badge. The adapter asks
 * viewType and layout to pick this provider, then calls convert for each row, which casts the
 * item, loads the avatar and fills the title, merchant name, end date and badge.
 */
package com.mivivo.provider.yhj;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.tongquan.erqi.R;
import com.mivivo.beans.yhj.YouHuiJuanMineBean;
import com.mivivo.provider.ProviderType;

import mode.libs.images.ImageUtil;

public class YouHuiJuanLoseProvider extends BaseItemProvider {

    @Override
    public int viewType() {
        return ProviderType.PROVIDE_TYPE.TYPE_YOUHUIJUAN_LOSE.ordinal();
    }

    @Override
    public int layout() {
        return R.layout.tq_erqi_item_youhuijuan_lose;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int cur_position) {
        ImageView ivHead = (ImageView) helper.getView(R.id.ivHead);
        TextView tvName = (TextView) helper.getView(R.id.tvName);
        TextView tvJiGou = (TextView) helper.getView(R.id.tvJiGou);
        TextView tvVaildTime = (TextView) helper.getView(R.id.tvVaildTime);
        ImageView ivStatus = (ImageView) helper.getView(R.id.ivStatus);

        YouHuiJuanMineBean item = (YouHuiJuanMineBean) data;

        ImageUtil.showRoundImage(mContext, item.getMerchantAvatar(), ivHead);
        tvName.setText("优惠券" + item.getFaceValue() + "元");
        tvJiGou.setText(item.getMerchantName());
        // Keeps the first 10 characters of the end time, so "YYYY-MM-DD hh:mm:ss" shows as
        // "YYYY-MM-DD"; a null or shorter string throws.
        tvVaildTime.setText("有效期限：" + item.getEndTime().substring(0, 10));

        // Status 1 and 2 each pick a badge drawable; any other value leaves whatever image the
        // reused view already holds.
        if (item.getStatus() == 1) {
            //已失效
            ivStatus.setImageResource(R.drawable.tq_erqi_yhj_losed);
        } else if (item.getStatus() == 2) {
            //已使用
            ivStatus.setImageResource(R.drawable.tq_erqi_yhj_usered);
        }
    }
}
