/*
 * Shows recent conversations in a multi-type list. Each wrapper reports its own item type, and the
 * delegate builds and binds the row with the registered provider, text or custom, that declares
 * that type.
 */
package cn.lannenia.peanut.module.message.adapter;

import cn.lannenia.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.List;

import recent.RecentCustomProvider;
import recent.RecentTextProvider;

/**
 * 最近联系人列表适配器
 */
public class RecentContactAdapter extends MultipleItemRvAdapter<IMessageWrapper, DefaultViewHolder> {

    public RecentContactAdapter(List<IMessageWrapper> list) {
        super(list);
        // Runs registerItemProvider below, so it has to follow super before any row is bound.
        finishInitialize();
    }

    @Override
    public int getViewType(IMessageWrapper iMessageWrapper) {
        return iMessageWrapper.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new RecentTextProvider());
        mProviderDelegate.registerProvider(new RecentCustomProvider());
    }
}
