package app.provider;

import cn.lannenia.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.util.AppUtils;
import app.util.StringCallback;

/**
 * One message row kind of a message list: its view type, its layout and how a message binds to it.
 */
public abstract class BaseMessageProvider extends BaseItemProvider<IMessageWrapper, DefaultViewHolder> {

    public StringCallback onClickItemListener;
    public AppUtils.OnHighLightClickListener highLightClickListener;

    public void setOnClickItemListener(StringCallback onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
