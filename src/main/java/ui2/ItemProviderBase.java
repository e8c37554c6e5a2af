/*
 * Adds empty attach and detach hooks to the adapter's item provider so subclasses may override
 * them.
 */
package ui2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public abstract class ItemProviderBase<T, V extends BaseViewHolder> extends BaseItemProvider<T, V> {
    public void onViewAttached(V holder) {
    }

    public void onViewDetached(V holder) {
    }
}
