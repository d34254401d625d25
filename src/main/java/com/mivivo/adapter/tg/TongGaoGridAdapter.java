/*
 * Renders a mixed list where TgApplyInfo entries use TGApplyInfoProvider and String entries use
 * TGDetailImgProvider. The constructor's finishInitialize call registers both providers, so it
 * must come after super(data).
 */
package com.mivivo.adapter.tg;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.mivivo.beans.tg.TgApplyInfo;
import com.mivivo.provider.ProviderType;
import com.mivivo.provider.tg.TGApplyInfoProvider;
import com.mivivo.provider.tg.TGDetailImgProvider;

import java.util.List;

public class TongGaoGridAdapter extends MultipleItemRvAdapter<Object, BaseViewHolder> {

    public TongGaoGridAdapter(@Nullable List data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(Object info) {
        if (info instanceof TgApplyInfo) {
            return ProviderType.PROVIDE_TYPE.TYPE_TONGGAO_APPLY_INFO.ordinal();
        } else if (info instanceof String) {
            return ProviderType.PROVIDE_TYPE.TYPE_TONGGAO_DETAIL_IMG.ordinal();
        }
        // Any other element type falls back to type 0, the first PROVIDE_TYPE ordinal.
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TGApplyInfoProvider());
        mProviderDelegate.registerProvider(new TGDetailImgProvider());
    }
}
