/*
 * Renders system messages in a multi-type list. Each message's own item type chooses between the
 * plain provider and the star system-message provider.
 */
package cn.lannenia.peanut.module.message.ui.adapter;

import cn.lannenia.peanut.bean.SystemMessage;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

import app.system.StarSystemMessageProvider;
import app.system.SystemMessageProvider;

public class SystemMessageAdapter extends MultipleItemRvAdapter<SystemMessage, BaseViewHolder> {

    public SystemMessageAdapter(List<SystemMessage> list) {
        super(list);
        // Registers both providers through registerItemProvider, so it must run after super and
        // before any row is bound.
        finishInitialize();
    }

    /**
     * The item type must equal the view type of SystemMessageProvider or StarSystemMessageProvider.
     */
    @Override
    public int getViewType(SystemMessage systemMessage) {
        return systemMessage.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new SystemMessageProvider());
        mProviderDelegate.registerProvider(new StarSystemMessageProvider());
    }
}
