package provider;

import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import app.provider.BaseMessageProvider;

/**
 * A row drawn by one whole layout, given by getLayoutId.
 */
public abstract class ViewProvider extends BaseMessageProvider {

    public abstract int getLayoutId();

    @Override
    public int layout() {
        return getLayoutId();
    }

    /** Nothing shared to bind: each row binds its own layout. */
    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
    }
}
