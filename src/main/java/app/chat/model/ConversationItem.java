/*
 * Adapts a CombineBean and a type string to the chat list's message-wrapper interface, supplying
 * contact id, avatar, title, preview text and unread count. When the bean is null or a field is
 * empty, the avatar, title and preview getters fall back on a resource picked by matching type
 * against fixed names such as "SYSTEM_NOTICE"; a type matching none keeps the bean's value. Two
 * items count as equal when their contact ids, the bean urls, match.
 */
package app.chat.model;

import android.text.TextUtils;

import app.util.AppUtils;

import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.MessageWrapperAdapter;
import cn.lannenia.peanut.bean.CombineBean;

public class ConversationItem extends MessageWrapperAdapter {

    public CombineBean bean;
    public String type;

    public ConversationItem(CombineBean bean, String type) {
        this.bean = bean;
        this.type = type;
    }

    /**
     * Changes only the bean's count, so getUnreadNum then returns 0; with a null bean nothing
     * happens.
     */
    public void clearUnread() {
        if (bean != null) {
            bean.setUnread(0);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two items with null beans both have contact id "", so they compare equal.
        if (obj instanceof ConversationItem) {
            return TextUtils.equals(((ConversationItem) obj).getContactId(), this.getContactId());
        }
        return super.equals(obj);
    }

    @Override
    public Object getAvatar() {
        // The result is either a String icon url or an Integer drawable id, hence Object. Example:
        // a non-null bean with icon "" and type "VIP_NOTICE" gives the VIP drawable; with type
        // "OTHER" it returns ""; with a null bean and type "OTHER" it returns null.
        Object avatar = null;
        String icon = "";
        if (bean != null) {
            icon = bean.getIcon();
            avatar = icon;
        }
        if (avatar == null || TextUtils.isEmpty(icon)) {
            if ("SYSTEM_NOTICE".equals(type)) {
                avatar = R.drawable.msg_icon_system_notice;
            } else if ("VIP_NOTICE".equals(type)) {
                avatar = R.drawable.msg_icon_vip_notice;
            } else if ("RECOMMEND_TREND".equals(type)) {
                avatar = R.drawable.msg_icon_recomment_trend;
            } else if ("INTERACTIVE".equals(type)) {
                avatar = R.drawable.msg_icon_danmu;
            } else if ("OFFICIAL_NOTICE".equals(type)) {
                avatar = R.drawable.msg_icon_official;
            }
        }
        return avatar;
    }

    @Override
    public String getContactId() {
        // The bean url doubles as the contact id, which equals compares.
        return bean != null ? bean.getUrl() : "";
    }

    @Override
    public int getItemType() {
        // Every conversation item reports the same fixed view type, 2.
        return 2;
    }

    @Override
    public CharSequence getMessage() {
        String message = bean != null ? bean.getContent() : "";
        // "INTERACTIVE" is forced to "" and "OFFICIAL_NOTICE" has no hint, so for those and
        // unknown types an empty or null bean content is returned as it is.
        if (TextUtils.isEmpty(message)) {
            if ("SYSTEM_NOTICE".equals(type)) {
                message = AppUtils.getString(R.string.txt_system_notice_hint);
            } else if ("VIP_NOTICE".equals(type)) {
                message = AppUtils.getString(R.string.txt_vip_notice_hint);
            } else if ("RECOMMEND_TREND".equals(type)) {
                message = AppUtils.getString(R.string.txt_recommend_trend_hint);
            } else if ("INTERACTIVE".equals(type)) {
                message = "";
            }
        }
        return message;
    }

    @Override
    public int getUnreadNum() {
        return bean != null ? bean.getUnread() : 0;
    }

    @Override
    public String getUnreadType() {
        // A null type is reported as "".
        return TextUtils.isEmpty(type) ? "" : type;
    }

    @Override
    public boolean showUnreadNum() {
        return true;
    }

    @Override
    public String getNickName() {
        String nickName = bean != null ? bean.getTitle() : "";
        // Unlike the preview, every one of the five named types has a fallback title.
        if (TextUtils.isEmpty(nickName)) {
            if ("SYSTEM_NOTICE".equals(type)) {
                nickName = AppUtils.getString(R.string.txt_system_notice);
            } else if ("VIP_NOTICE".equals(type)) {
                nickName = AppUtils.getString(R.string.vip_notice);
            } else if ("RECOMMEND_TREND".equals(type)) {
                nickName = AppUtils.getString(R.string.txt_recommend_trend);
            } else if ("INTERACTIVE".equals(type)) {
                nickName = AppUtils.getString(R.string.txt_interactive);
            } else if ("OFFICIAL_NOTICE".equals(type)) {
                nickName = AppUtils.getString(R.string.official_notice);
            }
        }
        return nickName;
    }
}
