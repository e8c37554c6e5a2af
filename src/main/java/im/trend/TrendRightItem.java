/*
 * Right-side chat row for trend messages with view type 15, sharing the trend layout with type 14
 * and binding through TrendMessageBinder after the base class.
 */
package im.trend;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import provider.BaseRightAttachmentProvider;

public class TrendRightItem extends BaseRightAttachmentProvider {

    @Override
    public int getLayoutId() {
        return R.layout.list_item_message_trend;
    }

    @Override
    public int viewType() {
        return 15;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item, int position) {
        super.convert(helper, item, position);

        TrendMessageBinder.bindTrend(helper, item, true);
    }

}
