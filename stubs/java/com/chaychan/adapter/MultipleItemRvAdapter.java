// Stand-in for the multi-type RecyclerView adapter library's MultipleItemRvAdapter, written from this app's calls; no registry serves it.
package com.chaychan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * An adapter whose rows are drawn by providers, one per view type: getViewType picks the type of
 * an item, and the provider registered for it gives the layout and fills the row. Subclasses
 * call finishInitialize() after super(data), which runs registerItemProvider().
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate = new ProviderDelegate();

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    protected abstract int getViewType(T item);

    public abstract void registerItemProvider();

    public void finishInitialize() {
        registerItemProvider();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(getData().get(position));
    }

    /** A type with no provider gets an empty row. */
    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        BaseItemProvider provider = mProviderDelegate.get(viewType);
        if (provider == null) return new View(parent.getContext());
        provider.mContext = parent.getContext();
        return LayoutInflater.from(parent.getContext()).inflate(provider.layout(), parent, false);
    }

    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider provider = mProviderDelegate.get(helper.getItemViewType());
        if (provider != null) provider.convert(helper, item, helper.getLayoutPosition());
    }
}
