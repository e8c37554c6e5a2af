/*
 * Adapter base for multi-type lists that, when a holder is detached from the window or recycled,
 * passes that holder to a hook on each registered item provider that extends ItemProviderBase.
 * Other providers are skipped, and the super call runs first in both cases.
 */
package cn.lannenia.peanut.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

import ui2.ItemProviderBase;

public abstract class CustomMultipleItemRvAdapter<T, V extends BaseViewHolder> extends MultipleItemRvAdapter<T, V> {

    public CustomMultipleItemRvAdapter(List<T> data) {
        super(data);
    }


    @Override
    public void onViewDetachedFromWindow(V holder) {
        super.onViewDetachedFromWindow(holder);

        // The loop visits every provider in the delegate's registry, not just the one for this
        // holder's view type, so each ItemProviderBase receives holders of all view types.
        SparseArray<BaseItemProvider> mItemProviders = mProviderDelegate.getItemProviders();
        int len = mItemProviders.size();
        for (int i = 0; i < len; i++) {
            BaseItemProvider provider = mItemProviders.valueAt(i);
            if (provider instanceof ItemProviderBase) {
                ((ItemProviderBase) provider).onViewAttached(holder);
            }
        }
    }

    @Override
    public void onViewRecycled(V holder) {
        super.onViewRecycled(holder);

        SparseArray<BaseItemProvider> mItemProviders = mProviderDelegate.getItemProviders();
        int len = mItemProviders.size();
        for (int i = 0; i < len; i++) {
            BaseItemProvider provider = mItemProviders.valueAt(i);
            if (provider instanceof ItemProviderBase) {
                ((ItemProviderBase) provider).onViewDetached(holder);
            }
        }
    }
}
