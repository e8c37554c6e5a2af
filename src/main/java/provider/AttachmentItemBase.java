/*
 * convert(helper, data, position) binds the avatar and the time, then calls convert(helper, bean)
 * only when CommandAttachmentUtil yields a bean for the message. BaseRightAttachmentProvider
 * changes only the layout.
 */
package provider;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.image.ImageLoaderHolder;
import app.timeutil.DateTimeUtils;

/**
 * A received message row: the sender's avatar, the time when the adapter decided to show it, and
 * the content layout (getLayoutId) inside fl_msg_container. Custom-message rows bind their
 * attachment bean in convert(helper, bean).
 */
public abstract class AttachmentItemBase extends ExtraContainerProvider {

    @Override
    public int layout() {
        return R.layout.list_item_message_base_in;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        Object avatar = data.getAvatar();
        ImageView avatarView = helper.getView(R.id.iv_avatar);
        // Only a non-empty String avatar is loaded; null, empty or any other type shows the
        // default icon.
        if (avatar instanceof String && !TextUtils.isEmpty((String) avatar)) {
            ImageLoaderHolder.getInstance().load(mContext, avatarView, (String) avatar);
        } else {
            avatarView.setImageResource(R.drawable.icon_avatar_default);
        }
        // The avatar is registered for the adapter's child-click handling on every bind.
        helper.addOnClickListener(R.id.iv_avatar);
        // A null showTime counts as false, so the time view is hidden.
        boolean showTime = Boolean.TRUE.equals(data.showTime());
        helper.setGone(R.id.tv_time, showTime);
        if (showTime) {
            helper.setText(R.id.tv_time, DateTimeUtils.Companion.formatChatTime(data.getMessageTime()));
        }
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(data);
        if (bean != null) {
            convert(helper, bean);
        }
    }

    /**
     * An empty hook for subclasses, called only with a non-null bean.
     */
    public void convert(BaseViewHolder helper, IAttachmentBean item) {
    }

    public boolean isFullSpan() {
        return true;
    }
}
