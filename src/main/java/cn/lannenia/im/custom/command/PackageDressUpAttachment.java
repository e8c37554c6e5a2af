/*
 * Carries the icon and name of a dressing item, both set once in the constructor, with type code
 * 71 and message type PACKAGE_DRESS_UP.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import app.util.AppUtils;

/**
 * @Description : 背包换装
 */
public class PackageDressUpAttachment implements IAttachmentBean {
    public String icon;
    public String name;

    public PackageDressUpAttachment(String icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    @Override
    public int getType() {
        return 71;
    }

    @Override
    public String getMsgType() {
        return "PACKAGE_DRESS_UP";
    }

    @Override
    public String getDesc(boolean isSender) {
        // The description is the dress-up resource on both sides.
        return AppUtils.getFormattedString(R.string.dress_up);
    }
}
