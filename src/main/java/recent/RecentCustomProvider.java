package recent;

import android.widget.ImageView;

import app.image.ImageLoaderHolder;
import app.timeutil.DateTimeUtils;

import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * A notice row of the recent-contacts list (item type 2: system, VIP, safety, recommended trends,
 * interactions). The avatar is an icon url or a drawable resource id.
 */
public class RecentCustomProvider extends BaseItemProvider<IMessageWrapper, DefaultViewHolder> {

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_recent_contact;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        ImageView avatarView = helper.getView(R.id.iv_avatar);
        ImageLoaderHolder.getInstance().loadAny(mContext, avatarView, data.getAvatar());
        helper.setText(R.id.tv_name, data.getNickName());
        helper.setText(R.id.tv_message, data.getMessage());
        long time = data.getMessageTime();
        helper.setText(R.id.tv_time, time > 0 ? DateTimeUtils.Companion.formatChatTime(time) : "");
        RecentTextProvider.bindUnread(helper, data);
    }
}
