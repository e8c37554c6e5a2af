/*
 * Builds the poke tip between two nicknames, either as plain text from getDesc or as styled text
 * from getContentDesc where the nickname is tinted. Both methods choose between the same two
 * string resources by the same rule.
 */
package cn.lannenia.im.custom.command;

import androidx.core.content.ContextCompat;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import app.util.AppContextHolder;

/**
 * 戳一戳
 */
public class PokeAttachment implements IAttachmentBean {
    /**
     * 发起戳一戳的昵称
     */
    public String m_sender;
    /**
     * 接受戳一戳的昵称
     */
    public String m_receiver;
    /**
     * true 弹出框显示方式
     */
    public boolean poke_anim;

    public PokeAttachment(String m_sender, String m_receiver){
        this.m_sender = m_sender;
        this.m_receiver = m_receiver;
    }

    @Override
    public int getType() {
        return 64;
    }

    @Override
    public String getMsgType() {
        return "P2P_POKE_TIP";
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        // The outgoing phrasing needs both isSender and a non-empty receiver; if isSender is true
        // but m_receiver is empty, the incoming phrasing with m_sender is used instead, and with
        // both names empty the result is an empty string.
        if (isSender && !TextUtils.isEmpty(m_receiver)){
            return AppContextHolder.getAppContext().getString(R.string.poke_to, m_receiver);
        } else if (!TextUtils.isEmpty(m_sender)){
            return AppContextHolder.getAppContext().getString(R.string.poke_from, m_sender);
        }
        return "";
    }

    /**
     * 支持不同颜色的文案
     */
    public CharSequence getContentDesc(boolean isSender){
        if (isSender && !TextUtils.isEmpty(m_receiver)){
            String str = AppContextHolder.getAppContext().getString(R.string.poke_to, m_receiver);
            SpannableString ss = new SpannableString(str);
            // The span covers the first occurrence of the nickname in the formatted text; for a
            // 3-character nickname starting at index 6 the span is [6, 9).
            int start = str.indexOf(m_receiver);
            int end = start + m_receiver.length();
            // SPAN_INCLUSIVE_EXCLUSIVE extends the color to text inserted at the span start but
            // not at its end.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.color_333333)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return ss;
        } else if (!TextUtils.isEmpty(m_sender)){
            String str = AppContextHolder.getAppContext().getString(R.string.poke_from, m_sender);
            SpannableString ss = new SpannableString(str);
            int start = str.indexOf(m_sender);
            int end = start + m_sender.length();
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.color_333333)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return ss;
        }
        return "";
    }

}
