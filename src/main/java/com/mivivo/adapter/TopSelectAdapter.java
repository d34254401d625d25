/*
 * Feeds a multi-type RecyclerView list in which TgTopSelectBean items are drawn by
 * TgTopSelectProvider. finishInitialize in the constructor runs the provider registration, so it
 * must follow super(data).
 */
package com.mivivo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.mivivo.beans.tg.TgTopSelectBean;
import com.mivivo.provider.ProviderType;
import com.mivivo.provider.tg.TgTopSelectProvider;

import java.util.List;

public class TopSelectAdapter extends MultipleItemRvAdapter<Object, BaseViewHolder> {

    public TopSelectAdapter(@Nullable List<Object> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(Object info) {
        if (info instanceof TgTopSelectBean) {
            return ProviderType.PROVIDE_TYPE.TYPE_TONGGAO_LIST_TOP_SELECT.ordinal();
        }
        // Other items fall back to type 0, the ordinal of the first PROVIDE_TYPE constant.
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TgTopSelectProvider());
    }

}
