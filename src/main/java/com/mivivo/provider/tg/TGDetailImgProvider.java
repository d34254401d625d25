/*
 * Binds one detail image, where the data item is itself the image URL string rather than a bean,
 * loaded without rounding.
 */
package com.mivivo.provider.tg;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.tongquan.erqi.R;
import com.mivivo.provider.ProviderType;

import mode.libs.images.ImageUtil;

public class TGDetailImgProvider extends BaseItemProvider {
    @Override
    public int viewType() {
        return ProviderType.PROVIDE_TYPE.TYPE_TONGGAO_DETAIL_IMG.ordinal();
    }

    @Override
    public int layout() {
        return R.layout.tq_erqi_item_tg_showimge;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        ImageView ivShowImage = holder.getView(R.id.ivShowImage);
        // This cast means the adapter's items for this view type must be URL strings.
        String url = (String) data;
        ImageUtil.showImage(mContext, url, ivShowImage);
    }
}
