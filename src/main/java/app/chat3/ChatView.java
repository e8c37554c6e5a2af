/*
 * Declares the operations an outside controller uses to drive a one-to-one chat screen: sending,
 * adding and updating messages, placing views into numbered container slots, showing chat info and
 * answering back presses. SingleChatFragment implements it and receives that controller through
 * setChatCallback.
 */
package app.chat3;

import android.view.View;

import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.keep.SingleChatInfo;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import chatlist.ChatListConfig;

public interface ChatView {

    void hideInputPanel();

    void setChatCallback(ChatListConfig chatCallback);

    void sendMessage(IMMessage message, boolean check, boolean isWrapMessage, boolean isPersits);

    void updateMessage(IMessageWrapper message);

    void addMessage(IMessageWrapper message);

    void addViewToContainer(View view, int type);

    void notifyListChanged();

    void showChatInfo(SingleChatInfo singleChatInfo);

    void removeViewFromContainer(View view, int type);

    boolean onBackPressed();

    void sendWrapperMessage(IMMessageWrapper entity);

}
