/*
 * Chooses one of three item providers for each coupon entry in a multi-type RecyclerView list.
 * YouHuiJuanTypeBean entries go to YouHuiJuanProvider, and YouHuiJuanMineBean entries are split by
 * their type string between the valid and lose providers. The constructor calls finishInitialize
 * after super(data), so registerItemProvider runs and the types returned below have providers to
 * match.
 */
package com.mivivo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.mivivo.beans.yhj.YouHuiJuanBean;
import com.mivivo.beans.yhj.YouHuiJuanMineBean;
import com.mivivo.beans.yhj.YouHuiJuanTypeBean;
import com.mivivo.provider.ProviderType;
import com.mivivo.provider.yhj.YouHuiJuanLoseProvider;
import com.mivivo.provider.yhj.YouHuiJuanProvider;
import com.mivivo.provider.yhj.YouHuiJuanValidProvider;

import java.util.List;

/**
 * 优惠券适配器
 */
public class YouHuiJuanAdapter extends MultipleItemRvAdapter<YouHuiJuanBean, BaseViewHolder> {
    public YouHuiJuanAdapter(@Nullable List<YouHuiJuanBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(YouHuiJuanBean info) {
        if (info instanceof YouHuiJuanTypeBean) {
            return ProviderType.PROVIDE_TYPE.TYPE_YOUHUIJUAN.ordinal();
        } else if (info instanceof YouHuiJuanMineBean) {
            String type = ((YouHuiJuanMineBean) info).getType();
            // Only the exact string "VALID" counts as valid; null, other values or other casing
            // all go to the lose layout.
            if ("VALID".equals(type)) {
                return ProviderType.PROVIDE_TYPE.TYPE_YOUHUIJUAN_VALID.ordinal();
            } else {
                return ProviderType.PROVIDE_TYPE.TYPE_YOUHUIJUAN_LOSE.ordinal();
            }
        }
        // Any other bean gets type 0, the first PROVIDE_TYPE ordinal.
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new YouHuiJuanProvider());
        mProviderDelegate.registerProvider(new YouHuiJuanValidProvider());
        mProviderDelegate.registerProvider(new YouHuiJuanLoseProvider());
    }
}
