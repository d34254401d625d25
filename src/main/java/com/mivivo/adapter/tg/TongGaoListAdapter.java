/*
 * Picks a layout provider for each TongGaoBaseBean in a multi-type RecyclerView list, with one
 * provider per concrete class: TongGaoBean, WoBMTGBean, WoFBTGBean and TGBMZBean. getViewType
 * returns the matching PROVIDE_TYPE ordinal, and registerItemProvider supplies the four providers,
 * which finishInitialize registers from the constructor.
 */
package com.mivivo.adapter.tg;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.mivivo.beans.tg.TGBMZBean;
import com.mivivo.beans.tg.TongGaoBaseBean;
import com.mivivo.beans.tg.TongGaoBean;
import com.mivivo.beans.tg.WoBMTGBean;
import com.mivivo.beans.tg.WoFBTGBean;
import com.mivivo.provider.ProviderType;
import com.mivivo.provider.tg.TGBMZProvider;
import com.mivivo.provider.tg.TGListProvider;
import com.mivivo.provider.tg.TGWOBMProvider;
import com.mivivo.provider.tg.TGWOFBProvider;

import java.util.List;

public class TongGaoListAdapter extends MultipleItemRvAdapter<TongGaoBaseBean, BaseViewHolder> {

    public TongGaoListAdapter(@Nullable List<TongGaoBaseBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(TongGaoBaseBean info) {
        // The checks run in order, so if one of these bean classes extended another, the first
        // test that matches would decide the layout.
        if (info instanceof TongGaoBean) {
            return ProviderType.PROVIDE_TYPE.TYPE_TONGGAO_LIST.ordinal();
        } else if (info instanceof WoBMTGBean) {
            return ProviderType.PROVIDE_TYPE.TYPE_TONGGAO_WOBM.ordinal();
        } else if (info instanceof WoFBTGBean) {
            return ProviderType.PROVIDE_TYPE.TYPE_TONGGAO_WOFB.ordinal();
        } else if (info instanceof TGBMZBean) {
            return ProviderType.PROVIDE_TYPE.TYPE_TONGGAO_BMZ.ordinal();
        }
        // A base bean of any other subclass gets type 0, the first PROVIDE_TYPE ordinal.
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TGListProvider());
        mProviderDelegate.registerProvider(new TGWOBMProvider());
        mProviderDelegate.registerProvider(new TGWOFBProvider());
        mProviderDelegate.registerProvider(new TGBMZProvider());
    }

}
