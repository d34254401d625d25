// Stand-in for the multi-type RecyclerView adapter library's provider registry, written from this app's calls; no registry serves it.
package com.chaychan.adapter;

import android.util.SparseArray;

/** The providers of a MultipleItemRvAdapter, by view type. */
public class ProviderDelegate {
    private final SparseArray<BaseItemProvider> providers = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        providers.put(provider.viewType(), provider);
    }

    BaseItemProvider get(int viewType) {
        return providers.get(viewType);
    }
}
