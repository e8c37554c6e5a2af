/*
 * Chat-room red package message with its id, diamond amount, title and a server status string.
 * getDesc joins two resource strings with the first one tinted, while enableReceive and getStatus
 * both read status and treat null or empty like HAS_BEEN_SENT.
 */
package cn.lannenia.im.custom.command;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.lannenia.im.R;

import app.util.AppUtils;

public class ChatRoomRedPackageAttachment extends ChatRoomBaseAttachment {

    public long rid;

    public long diamonds;

    public String title = "";

    public String status;

    @Override
    public int getType() {
        return 30;
    }

    @Override
    public String getMsgType() {
        return "P2P_RED_PACK";
    }

    @Override
    public CharSequence getDesc(boolean hideRevoked) {
        SpannableString spanTag = new SpannableString(AppUtils.getFormattedString(R.string.red_message));
        // The span runs from 0 to the tag's full length, so only the tag is coloured; concat keeps
        // that span while it appends the plain description.
        spanTag.setSpan(new ForegroundColorSpan(Color.parseColor("#FF164D")), 0, spanTag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return TextUtils.concat(spanTag, getDescText());
    }

    public String getDescText() {
        return AppUtils.getFormattedString(R.string.red_message_desc);
    }

    public String getTitle() {
        return title;
    }

    public long getRedPackageId() {
        return rid;
    }

    public boolean enableReceive() {
        // For example, null, "" or HAS_BEEN_SENT give true, while REFUND or RECEIVED give false.
        return TextUtils.equals(status, "HAS_BEEN_SENT") || TextUtils.isEmpty(status);
    }

    public String getStatus() {
        if (TextUtils.isEmpty(status)) {
            return AppUtils.getFormattedString(R.string.click_view);
        }
        // Any status other than REFUND or RECEIVED, an unknown one included, falls through to the
        // click-to-view label.
        switch (status) {
            case "REFUND":
                return AppUtils.getFormattedString(R.string.refund);
            case "RECEIVED":
                return AppUtils.getFormattedString(R.string.received);
            case "HAS_BEEN_SENT":
            default:
                return AppUtils.getFormattedString(R.string.click_view);
        }
    }

}
