package app.chat.ui;

import android.widget.ImageView;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.func.RecentPersonBean;

import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoaderHolder;
import app.timeutil.DateTimeUtils;
import ui2.RoomUtilsKt;

/**
 * Binds a matched person's row: the day header, avatar, name and the add-friend button.
 */
public final class ContactViewBinder {

    private ContactViewBinder() {
    }

    /**
     * The day header shows only on rows flagged with showTime. Taps on the button go to the adapter's child click
     * handler.
     */
    public static void bindRecentPerson(BaseViewHolder helper, RecentPersonBean item) {
        ImageView avatarView = helper.getView(R.id.iv_avatar);
        ImageLoaderHolder.getInstance().loadWithOptions(avatarView.getContext(), avatarView, item.avatar,
                RoomUtilsKt.defaultAvatarOptions());
        helper.setText(R.id.tv_name, item.nick_name)
                .setText(R.id.tv_time, DateTimeUtils.Companion.formatDate(item.getTime(), "yyyy-MM-dd"))
                .setGone(R.id.tv_time, item.isShowTime())
                .addOnClickListener(R.id.tv_hint_bt);
        bindAddFriendButton(helper, item);
    }

    /**
     * A friend's row says so; anyone else's offers to add them.
     */
    public static void bindAddFriendButton(BaseViewHolder helper, RecentPersonBean item) {
        helper.setText(R.id.tv_hint_bt, item.isFriend() ? R.string.txt_friend : R.string.txt_add_friend);
    }
}
