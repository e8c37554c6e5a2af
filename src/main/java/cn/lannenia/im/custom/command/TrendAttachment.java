/*
 * Wraps a single trend record as the payload of a trend cell, with type code 18, message type
 * CHAT_TREND and the new-trend string as description. The record is exposed only through getters,
 * and its URL is produced through WeliLib each time it is read.
 */
package cn.lannenia.im.custom.command;

import android.text.TextUtils;

import cn.lannenia.common.libs.WeliLib;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import app.util.AppUtils;

/**
 * @Description : 动态cell
 */
public class TrendAttachment implements IAttachmentBean {

    /**
     * trend has no setter or constructor in this class, so it stays null unless filled from
     * outside, and getTrend may return null.
     */
    private TrendAttBean trend;

    @Override
    public int getType() {
        return 18;
    }

    @Override
    public String getDesc(boolean isSender) {
        return AppUtils.getFormattedString(R.string.new_trend);
    }

    @Override
    public String getMsgType() {
        return "CHAT_TREND";
    }

    public TrendAttBean getTrend() {
        return trend;
    }

    public static class TrendAttBean {
        private String avatar = "";
        private String encrypt_url = "";
        private String content = "";
        private int fee;
        private long create_time;
        private long uid;
        private long id;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getEncryptUrl() {

            // An empty encrypt_url short-circuits to an empty string; otherwise the value is
            // passed with argument 6 to WeliLib's doTheSecrypt on every call, with no caching.
            return TextUtils.isEmpty(encrypt_url) ? "" : WeliLib.getInstance().
                    doTheSecrypt(encrypt_url, 6);
        }

        public int getFee() {
            return fee;
        }

        public long getId() {
            return id;
        }

        public long getUid() {
            return uid;
        }
    }
}
