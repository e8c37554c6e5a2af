/*
 * Adapts a stranger chat record to MessageWrapperAdapter so that message lists can show it. The
 * sender uid drives direction and identity, create_time is the message time, and every entry
 * reports the text message type.
 */
package cn.lannenia.peanut.bean;

import app.notice.filter.UserSession;
import cn.lannenia.im.bean.MessageWrapperAdapter;
import cn.lannenia.im.custom.ChatConstant;

/**
 * 陌生人消息历史类
 */
public class StrangerHistory extends MessageWrapperAdapter {
    public long create_time;
    public long from; //发送消息的uid
    public long timestamp;
    public String content = ""; //消息内容
    public String avatar = ""; //头像
    public String nickname = ""; //昵称


    @Override
    public int getDirect() {
        return UserSession.getUid2() == from ? 0 : 1;
    }

    @Override
    public CharSequence getMessage() {
        return content;
    }

    @Override
    public long getMessageTime() {
        return create_time;
    }

    @Override
    public int getMessageType() {
        return ChatConstant.MESSAGE_TYPE_TEXT;
    }


    @Override
    public long getUid() {
        return from;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getNickName() {
        return nickname;
    }

}
