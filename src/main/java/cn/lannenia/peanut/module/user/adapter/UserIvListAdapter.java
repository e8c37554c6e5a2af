/*
 * Shows a profile's image list with two item kinds: String items get view type 0, and anything
 * else, null included, gets type 1. registerItemProvider registers one provider for each kind, and
 * the image provider is given the column count.
 */
package cn.lannenia.peanut.module.user.adapter;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.List;

import app.home.provider.UserImageAddProvider;
import app.home.provider.UserImageProvider;

/**
 * 个人详情图片列表 adapter
 */

public class UserIvListAdapter extends MultipleItemRvAdapter<Object, DefaultViewHolder> {
    public int spanCount = 3;

    /**
     * spanCount is assigned before finishInitialize, which registers the providers with it.
     */
    public UserIvListAdapter(List<Object> list, int spanCount) {
        super(list);
        this.spanCount = spanCount;
        finishInitialize();
    }

    @Override
    public int getViewType(Object item) {
        // Null is not a String, so null items fall to type 1.
        if (item instanceof String) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new UserImageProvider(spanCount));
        mProviderDelegate.registerProvider(new UserImageAddProvider());
    }
}
