/*
 * Message list panel for QChat channels that loads history backward, 20 messages per page, through
 * QChatMessageSender. The page callback wraps the messages, appends them to the list and keeps the
 * first one as the cursor for the next query. An empty or short page turns further loading off.
 */
package app.chat2;

import android.view.View;

import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.QChatMessageWrapper;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import app.im.QChatMessageSender;
import app.util.Callback;
import app.util.ExtendedCallback;

import java.util.ArrayList;
import java.util.List;

public class QChatListPanel extends MessageListPanel {

    public Callback<List<QChatMessage>> messageCallback;

    public QChatListPanel(SessionInfo presenter, View view, ExtendedCallback listener) {
        super(presenter, view, listener, "Q_CHAT");
    }

    @Override
    public void onInitData() {
    }

    @Override
    public void onInitConfig() {
        // The callback is created here and not in the constructor. queryMessages passes this
        // field, so it is null until config init has run.
        messageCallback = new Callback<List<QChatMessage>>() {
            @Override
            public void onSuccess(List<QChatMessage> list) {
                isLoading = false;
                if (list.isEmpty()) {
                    isLoadingEnable = false;
                    setFetchEnabled(isLoadingEnable);
                    return;
                }
                // A page shorter than the requested 20 is treated as the last one: for example, 12
                // results are still shown, then fetching is disabled.
                if (list.size() < 20)
                    isLoadingEnable = false;
                // The first element becomes the paging cursor, and the next query's window ends at
                // its time minus 1.
                qChatMessage = list.get(0);
                List<IMessageWrapper> messageWrappers = new ArrayList<>();
                for (QChatMessage message : list) {
                    QChatMessageWrapper wrapper = new QChatMessageWrapper(message);
                    updateMessageListFlag(wrapper);
                    messageWrappers.add(wrapper);
                }
                appendMessages(messageWrappers);
                setFetchEnabled(isLoadingEnable);
            }

            @Override
            public void onFail() {
                // On failure only the loading flag is cleared. The cursor and the loading-enabled
                // state stay as they were, so a later query asks for the same window again.
                isLoading = false;
            }
        };
    }

    @Override
    public void queryMessages(long currentTime, MsgTypeEnum[] msgTypes) {
        // msgTypes is ignored. The window runs from 0 to currentTime (after the first page: to just before the
        // oldest message shown), with 20 messages at most.
        long toTime = qChatMessage != null ? qChatMessage.getTime() - 1 : currentTime;
        QChatMessageSender.queryMessageHistory(presenter.getServerId(), presenter.getChannelId(), 0L, toTime, 20, messageCallback);
    }
}
