/*
 * Base adapter for chat message lists: each message is drawn by an item provider picked by its
 * view type, and before drawing, the adapter decides whether the message should show a time label.
 * The constructor calls finishInitialize, reads the provider map, and gives the click callback to
 * every BaseMessageProvider in it. The adapter also keeps two time marks across binds, so the
 * timestamp result depends on the order in which rows are bound.
 */
package cn.lannenia.im.ui.adapter;

import android.util.SparseArray;

import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.List;

import app.provider.BaseMessageProvider;
import app.util.StringCallback;

/**
 * 消息基础Adapter
 */
public class BaseMessageListAdapter extends MultipleItemRvAdapter<IMessageWrapper, DefaultViewHolder> {

    /**
     * Time of the newest message that was given a time label; 0 until the first one is shown.
     */
    public long lastShowTime;    //上一条展示时间时间
    /**
     * Time of the oldest message that was labelled while paging back; stays 0 until then.
     */
    public long firstShowTime;    //开始展示时间
    public SparseArray<BaseItemProvider> itemProviders;
    //点击事件
    public final StringCallback clickListener;

    public BaseMessageListAdapter(List<IMessageWrapper> data, StringCallback clickListener) {
        super(data);
        // Must run before mProviderDelegate is read on the next line, because the provider map is
        // only filled once initialization is finished.
        finishInitialize();
        itemProviders = mProviderDelegate.getItemProviders();
        this.clickListener = clickListener;
        if (clickListener != null) {
            // Walks the map by index and reads each key, so every registered provider is reached
            // whatever its view type. Providers that are not BaseMessageProvider get no listener.
            for (int i = 0; i < itemProviders.size(); i++) {
                int key = itemProviders.keyAt(i);
                BaseItemProvider provider = itemProviders.get(key);
                if (provider != null && provider instanceof BaseMessageProvider) {
                    ((BaseMessageProvider) provider).setOnClickItemListener(clickListener);
                }
            }
        }
    }

    /**
     * 此处根据不同类型显示不同的Item
     *
     * @param data 数据
     * @return viewType
     */
    @Override
    public int getViewType(IMessageWrapper data) {
        // Subclasses replace this; with the base version every message maps to type 0.
        return 0;
    }

    @Override
    public void registerItemProvider() {

    }

    /**
     * Inserts at index 0, so a page of older history lands above the shown messages.
     */
    public void prependMessages(List<IMessageWrapper> messages) {
        addData(0, messages);
    }

    public void addMessage(IMessageWrapper messages) {
        addData(messages);
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item) {
        // A wrapper that already holds a time decision is skipped. Only an IMMessageWrapper stores
        // the new result, so other wrappers are evaluated again on each bind and shift the time
        // marks each time.
        if (item.showTime() == null && !isTimeExempt(item)) {//判断是否需要显示时间
            boolean res = shouldShowTime(item);
            if (item instanceof IMMessageWrapper) {
                ((IMMessageWrapper) item).mShowTime = res;
            }
        }
        super.convert(helper, item);
    }

    /**
     * 判断是否需要显示时间
     */
    public final boolean shouldShowTime(IMessageWrapper message) {
        // Example with a 2-minute window: on the first call, a message 180000 ms old gets a label
        // and becomes lastShowTime. A later message 150000 ms after that also gets one. A message
        // 200000 ms earlier than lastShowTime, while firstShowTime is still 0, sets firstShowTime.
        long messageTime = message.getMessageTime();
        long timeInterval = messageTime - lastShowTime;
        long firstInterval = messageTime - firstShowTime;
        //首次
        if (lastShowTime == 0 && firstShowTime == 0) {
            //判断历史时间  2分钟
            if (System.currentTimeMillis() - messageTime > 2 * 60 * 1000) {
                lastShowTime = messageTime;
                return true;
            }
            return false;
        } else {
            //大于2分钟 显示
            if (timeInterval > 2 * 60 * 1000) {
                lastShowTime = messageTime;
                return true;
            }
            //翻页第一条大于2分钟 显示
            if (firstInterval < -2 * 60 * 1000) {
                firstShowTime = messageTime;
                return true;
            }
            //翻页第max条大于2分钟 显示
            if (firstShowTime == 0 && timeInterval < 0 && Math.abs(timeInterval) > 2 * 60 * 1000) {
                firstShowTime = messageTime;
                return true;
            }
        }
        return false;
    }

    /**
     * Always false and final, so no message is ever kept out of the time check.
     */
    public final boolean isTimeExempt(Object item) {
        return false;
    }
}
