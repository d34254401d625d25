/*
 * Fills a coupon-type list row from a YouHuiJuanTypeBean with the avatar, a title built from the
 * face value, the business name and the end date; no status badge is set.
 */
package com.mivivo.provider.yhj;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.tongquan.erqi.R;
import com.mivivo.beans.yhj.YouHuiJuanTypeBean;
import com.mivivo.provider.ProviderType;

import mode.libs.images.ImageUtil;

public class YouHuiJuanProvider extends BaseItemProvider {

    @Override
    public int viewType() {
        return ProviderType.PROVIDE_TYPE.TYPE_YOUHUIJUAN.ordinal();
    }

    @Override
    public int layout() {
        return R.layout.tq_erqi_item_youhuijuan_type;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int curr_position) {
        ImageView ivHead = (ImageView) helper.getView(R.id.ivHead);
        TextView tvName = (TextView) helper.getView(R.id.tvName);
        TextView tvJiGou = (TextView) helper.getView(R.id.tvJiGou);
        TextView tvVaildTime = (TextView) helper.getView(R.id.tvVaildTime);

        YouHuiJuanTypeBean item = (YouHuiJuanTypeBean) data;

        ImageUtil.showRoundImage(mContext, item.getBusinessAvatar(), ivHead);
        // The face value's string form sits between the prefix and suffix, so a value of 5 gives
        // "优惠券5元".
        tvName.setText("优惠券" + item.getFaceValue() + "元");
        tvJiGou.setText(item.getBusinessName());
        // Only the first 10 characters of the end time are shown; a null or shorter string throws.
        tvVaildTime.setText("有效期限：" + item.getEndTime().substring(0, 10));
    }
}
