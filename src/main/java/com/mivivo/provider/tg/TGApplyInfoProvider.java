/*
 * Binds an applicant entry of type TgApplyInfo by loading its avatar URL as a round image. No
 * other field of the entry is shown.
 */
package com.mivivo.provider.tg;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.tongquan.erqi.R;
import com.mivivo.beans.tg.TgApplyInfo;
import com.mivivo.provider.ProviderType;

import mode.libs.images.ImageUtil;

public class TGApplyInfoProvider extends BaseItemProvider {
    @Override
    public int viewType() {
        // The view type is the enum constant's ordinal, so reordering ProviderType.PROVIDE_TYPE
        // changes it. It must also not clash with other providers in the same adapter.
        return ProviderType.PROVIDE_TYPE.TYPE_TONGGAO_APPLY_INFO.ordinal();
    }

    @Override
    public int layout() {
        return R.layout.tq_erqi_item_tg_applyinfo;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        ImageView ivAvater = holder.getView(R.id.ivApplyAvatar);
        TgApplyInfo tgApplyInfo = (TgApplyInfo) data;
        ImageUtil.showRoundImage(mContext, tgApplyInfo.getAvatar(), ivAvater);
    }
}
