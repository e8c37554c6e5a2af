/*
 * Left-side chat row for trend messages with view type 14: the base class binds first, then
 * TrendMessageBinder fills the shared trend layout.
 */
package im.trend;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import provider.AttachmentItemBase;

public class TrendLeftItem extends AttachmentItemBase {

    @Override
    public int getLayoutId() {
        return R.layout.list_item_message_trend;
    }

    @Override
    public int viewType() {
        return 14;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item, int position) {
        super.convert(helper, item, position);

        TrendMessageBinder.bindTrend(helper, item, false);
    }

}
