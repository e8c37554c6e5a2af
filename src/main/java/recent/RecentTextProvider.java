package recent;

import android.text.TextUtils;
import android.widget.ImageView;

import app.image.ImageLoaderHolder;
import app.timeutil.DateTimeUtils;

import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * A conversation row of the recent-contacts list (item type 1): avatar, name, last message, time
 * and the unread count. Tapping the avatar is reported as a child click.
 */
public class RecentTextProvider extends BaseItemProvider<IMessageWrapper, DefaultViewHolder> {

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_recent_contact;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        Object avatar = data.getAvatar();
        ImageView avatarView = helper.getView(R.id.iv_avatar);
        if (avatar instanceof String && !TextUtils.isEmpty((String) avatar)) {
            ImageLoaderHolder.getInstance().load(mContext, avatarView, (String) avatar);
        } else {
            avatarView.setImageResource(R.drawable.icon_avatar_default);
        }
        helper.setText(R.id.tv_name, data.getNickName());
        helper.setText(R.id.tv_message, data.getMessage());
        long time = data.getMessageTime();
        helper.setText(R.id.tv_time, time > 0 ? DateTimeUtils.Companion.formatChatTime(time) : "");
        bindUnread(helper, data);
        helper.addOnClickListener(R.id.iv_avatar);
    }

    /** Shows the unread count (99+ above 99) when the row counts unread messages and has any. */
    static void bindUnread(DefaultViewHolder helper, IMessageWrapper data) {
        int unread = data.showUnreadNum() ? data.getUnreadNum() : 0;
        helper.setGone(R.id.tv_unread_num, unread > 0);
        helper.setText(R.id.tv_unread_num, unread > 99 ? "99+" : String.valueOf(unread));
    }
}
