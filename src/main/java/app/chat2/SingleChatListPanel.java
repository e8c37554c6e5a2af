/*
 * Message list panel for one-to-one chat that loads history backward, 20 messages per page. It
 * reads from the local database first and switches to the server once local history runs out. Both
 * sources share one callback. That callback sends a read receipt for the newest message, reverses
 * the page, moves the anchor and filters the messages. It then appends them, or holds small local
 * pages in tempMessages until the initial flush. localFetch, anchor and tempMessages must stay in
 * step across these calls.
 */
package app.chat2;

import android.view.View;

import cn.lannenia.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import app.im.CommandMessageFilter;
import app.util.LogUtils;
import app.util.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SingleChatListPanel extends MessageListPanel {
    // 暂存的消息，条数较少时先缓存，稍后合并展示
    public List<IMMessage> tempMessages;

    // 标记第一次加载
    public boolean localFetch = true;

    // 已发送已读回执的最新消息时间
    public long lastMessageTime2;
    // 历史回调
    public RequestCallback<List<IMMessage>> historyCallback;

    public SingleChatListPanel(SessionInfo activity, View rootView, StringCallback listener) {
        super(activity, rootView, listener, "SINGLE_CHAT");
    }

    /**
     * Without an anchor, an empty message stamped with the current time is used, so the first
     * query returns the newest messages.
     */
    public final IMMessage getAnchorMessage() {
        IMMessage anchor = this.anchor;
        if (anchor == null) {
            anchor = MessageBuilder.createEmptyMessage(presenter.getSessionId(), presenter.getSessionType(), System.currentTimeMillis());
        }
        return anchor;
    }

    public boolean isLocalFetch() {
        return localFetch;
    }

    public String getFetchState() {
        return " from=" + (isLocalFetch() ? "local" : "remote");
    }

    @Override
    public void onInitData() {
        // Each data init starts again from local history with an empty buffer.
        setLocalFetch(true);
        tempMessages = new ArrayList<>();
    }

    @Override
    public void onInitConfig() {
        // Both query methods pass this field, so config init must run before the first
        // queryMessages.
        historyCallback = new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                LogUtils.debug("ListPanel", "fetch message end" + getFetchState());
                isLoading = false;
                // Results that arrive after loading is disabled are dropped; isLoading is
                // already cleared.
                if (!isLoadingEnable)
                    return;
                if (code == 200 && exception == null) {
                    if (messages == null || messages.isEmpty()) {
                        // Local history is used up: setLocalFetch(false) sends every later query
                        // to the server.
                        if (isLocalFetch()) {
                            //本地消息为空
                            setLocalFetch(false);
                            loadHistoryAt(-1L);
                            forwardMessages(messages);
                            forwardDisabled = true;
                            isLoading = false;
                            forwardMessages(messages);
                        } else {
                            // fetch from remote and messages is empty, then disable load
                            if (!tempMessages.isEmpty()) {
                                // An empty remote page ends paging. Any buffered local messages
                                // are appended first, so they are still shown, and then loading is
                                // turned off.
                                List<IMessageWrapper> wrappers = wrapMessages(tempMessages);
                                appendMessages(wrappers);
                                tempMessages.clear();
                            }
                            LogUtils.debug("ListPanel", "nim local fetch end,pull from server" + SingleChatListPanel.this.getFetchState());
                            loadNewMessages();
                            forwardMessages(messages);
                            forwardDisabled = true;
                            isLoadingEnable = false;
                            showLatestMsg = false;
                            setFetchEnabled(isLoadingEnable);
                        }
                        return;
                    }
                    LogUtils.debug("ListPanel", "fetch end,size=" + messages.size() + getFetchState());
                    // to keep right order
                    IMMessage msg = messages.get(0);
                    // Element 0 of the unreversed page is treated as the newest. A receipt is sent
                    // only when it is newer than the last one sent: for example, times 500 and
                    // then 480 send a single receipt.
                    long newTime = msg.getTime();
                    if (newTime > lastMessageTime2) {
                        if (presenter != null) {
                            lastMessageTime2 = newTime;
                            NIMClient.getService(MsgService.class).sendMessageReceipt(presenter.getSessionId(), msg);
                        }
                    }
                    // After reversing, element 0 is the oldest message and becomes the anchor for
                    // the next, older page. It is taken before filtering, so a message that the
                    // filter removes can still serve as the anchor.
                    Collections.reverse(messages);
                    anchor = messages.get(0);
                    // filter
                    CommandMessageFilter.removeFilteredMessages(messages);
                    forwardMessages(messages);
                    forwardDisabled = true;
                    // A local page of 5 or fewer messages is put in front of tempMessages and
                    // shown later by the scheduled initial flush through getInitialMessages,
                    // instead of being appended now.
                    if (isLocalFetch() && messages.size() <= 5) {
                        //拉取的消息小于或等于5条，可以直接刷新
                        tempMessages.addAll(0, messages);
                        scheduleInitialFlush();
                    } else {
                        if (!tempMessages.isEmpty()) {
                            // A larger page drains the buffer first. The older page goes in front
                            // of the held messages so the combined list stays oldest first: held
                            // m6..m8 plus page m1..m5 appends m1..m8.
                            tempMessages.addAll(0, messages);
                            List<IMessageWrapper> wrappers = wrapMessages(tempMessages);
                            appendMessages(wrappers);
                            tempMessages.clear();
                        } else {
                            List<IMessageWrapper> wrappers = wrapMessages(messages);
                            appendMessages(wrappers);
                        }
                    }
                    setFetchEnabled(true);
                } else {
                    // A failure code or exception ends paging for this session, and the error is
                    // only logged.
                    loadNewMessages();
                    isLoadingEnable = false;
                    showLatestMsg = false;
                    if (exception != null) {
                        LogUtils.debug("ListPanel", "fetch message end with exception" + exception.getMessage());
                    } else {
                        LogUtils.debug("ListPanel", "fetch message end with fail code=" + code);
                    }
                }
            }
        };
    }

    @Override
    public void queryMessages(long currentTime, MsgTypeEnum[] msgTypes) {
        LogUtils.error("ListPanel", "start fetch message" + getFetchState());
        // localFetch chooses the source. It changes to false only when a local page comes back
        // empty.
        if (isLocalFetch()) {
            queryLocalHistory();
        } else {
            pullRemoteHistory();
        }
    }

    /**
     * Mark:查询本地历史消息
     */
    public void queryLocalHistory() {
        // Asynchronous local query for up to 20 messages older than the anchor, with the result
        // going to historyCallback.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(getAnchorMessage(), QueryDirectionEnum.QUERY_OLD, 20, false)
                .setCallback(new WeakReference<>(historyCallback).get());
    }

    /**
     * Mark:拉取远程消息记录
     */
    public void pullRemoteHistory() {
        // Server pull of 20 messages before the anchor, with the third argument taken from
        // getAnimateEnabled.
        NIMClient.getService(MsgService.class)
                .pullMessageHistory(getAnchorMessage(), 20, getAnimateEnabled())
                .setCallback(new WeakReference<>(historyCallback).get());
    }

    public void setLocalFetch(boolean localFetch) {
        this.localFetch = localFetch;
    }

    @Override
    public List<IMessageWrapper> getInitialMessages() {
        // Hands the buffered messages to the initial display and empties the buffer, so a second
        // call returns only what has been buffered since.
        List<IMessageWrapper> initial = wrapMessages(tempMessages);
        tempMessages.clear();
        if (initial != null) {
            LogUtils.debug("ListPanel", "fetch message from TempMessage，message size" + initial.size());
        } else {
            LogUtils.debug("ListPanel", "fetch message from TempMessage，message size 0");
        }

        return initial;
    }
}
