// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.msg;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * P2P and team messages. The store is local and also plays the server: history pulls read it,
 * a message to one's own account comes back as received, a P2P message to another account is
 * received by it when it logs in here (each account keeps its own history and recent contacts), a
 * message to someone who blacklisted the sender fails with 7101, and a message saved with notify
 * is handed to the receive observers as if it had arrived.
 */
public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    public static final String MSG_CHATTING_ACCOUNT_NONE = "none";

    /** Per session, the time before which the server's history was cleared. */
    private final Map<String, Long> serverClearTime = new ConcurrentHashMap<>();
    /**
     * Per account, its messages and recent contacts as the IM server keeps them: a login as another account clears
     * the local store, and they come back when the account logs in here again.
     */
    private static final Map<String, List<NIMMessage>> accountMessages = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, RecentContact>> accountRecents = new ConcurrentHashMap<>();
    /** P2P messages to an account that is not the one logged in here, delivered when it logs in. */
    private static final Map<String, List<NIMMessage>> inbox = new ConcurrentHashMap<>();
    private static volatile String storeAccount;

    /**
     * The whole send runs on the caller's thread. The status goes from sending to fail or success,
     * and the future is settled before this returns. The real SDK instead settles it later, once
     * the server has answered.
     */
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        syncAccount();
        NimCore.Future<Void> future = new NimCore.Future<>("sendMessage");
        NIMMessage message = (NIMMessage) msg;
        message.setFromAccount(NimCore.account);
        message.setDirect(MsgDirectionEnum.Out);
        if (!resend || message.getTime() == 0) {
            message.setTime(System.currentTimeMillis());
        }
        message.setStatus(MsgStatusEnum.sending);
        store(message);
        NimCore.notify(MsgServiceObserve.STATUS, message);
        if (!NimCore.isLogined() || TextUtils.isEmpty(message.getSessionId())) {
            message.setStatus(MsgStatusEnum.fail);
            NimCore.notify(MsgServiceObserve.STATUS, message);
            future.fail(NimCore.isLogined() ? NimCore.CODE_BAD_PARAM : NimCore.CODE_EXCEPTION);
            return future;
        }
        if (message.getSessionType() == SessionTypeEnum.P2P && FriendService.isBlocked(message.getSessionId(), NimCore.account)) {
            message.setStatus(MsgStatusEnum.fail);
            NimCore.notify(MsgServiceObserve.STATUS, message);
            future.fail(FriendService.CODE_IN_BLACK_LIST);
            return future;
        }
        if (message.getAttachment() instanceof FileAttachment) {
            upload(message, (FileAttachment) message.getAttachment());
        }
        message.setStatus(MsgStatusEnum.success);
        NimCore.notify(MsgServiceObserve.STATUS, message);
        updateRecent(message, false);
        if (message.getSessionType() == SessionTypeEnum.P2P && message.getSessionId().equals(NimCore.account)) {
            NIMMessage copy = new NIMMessage(message);
            copy.setDirect(MsgDirectionEnum.In);
            copy.setAttachment(NimCore.transfer(message.getAttachment()));
            copy.setStatus(MsgStatusEnum.unread);
            receive(Collections.singletonList(copy));
        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
            // the peer's copy: in its store, under the sender's session
            NIMMessage copy = new NIMMessage(message);
            copy.setSessionId(NimCore.account);
            copy.setDirect(MsgDirectionEnum.In);
            copy.setAttachment(NimCore.transfer(message.getAttachment()));
            copy.setStatus(MsgStatusEnum.unread);
            inbox.computeIfAbsent(message.getSessionId(), k -> new CopyOnWriteArrayList<>()).add(copy);
        }
        future.succeed(null);
        return future;
    }

    /** The "upload": the local file becomes the attachment's url. */
    private static void upload(NIMMessage message, FileAttachment attachment) {
        String path = attachment.getPath();
        if (TextUtils.isEmpty(attachment.getUrl()) && path != null && new File(path).exists()) {
            long size = new File(path).length();
            message.setAttachStatus(AttachStatusEnum.transferring);
            NimCore.notify(MsgServiceObserve.PROGRESS, new AttachmentProgress(message.getUuid(), size, size));
            // The attachment's url becomes a local file URI. The real SDK uploads the file to its
            // storage service and sets a remote url.
            attachment.setUrl(new File(path).toURI().toString());
        }
        message.setAttachStatus(AttachStatusEnum.transferred);
    }

    /** Marks the session read up to the message. Only one's own account is there to get the receipt. */
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        if (message == null || TextUtils.isEmpty(sessionId)) {
            return NimCore.Future.failed("sendMessageReceipt", NimCore.CODE_BAD_PARAM);
        }
        if (sessionId.equals(NimCore.account)) {
            for (NIMMessage stored : session(sessionId, SessionTypeEnum.P2P)) {
                if (stored.getDirect() == MsgDirectionEnum.Out && stored.getTime() <= message.getTime()) {
                    stored.setRemoteRead(true);
                }
            }
            List<MessageReceipt> receipts = new ArrayList<>();
            receipts.add(new MessageReceipt(sessionId, message.getTime()));
            NimCore.notify(MsgServiceObserve.RECEIPT, receipts);
        }
        return NimCore.Future.success("sendMessageReceipt", null);
    }

    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        if (!NimCore.isLogined()) {
            return NimCore.Future.failed("sendCustomNotification", NimCore.CODE_EXCEPTION);
        }
        notification.setFromAccount(NimCore.account);
        notification.setTime(System.currentTimeMillis());
        NimCore.notificationCopy.accept(notification);
        // Only a P2P notification to one's own account reaches the CUSTOM_NOTIFICATION observers,
        // directly. In the real SDK the server delivers it to the target account or team.
        if (notification.getSessionType() == SessionTypeEnum.P2P && NimCore.account.equals(notification.getSessionId())) {
            NimCore.notify(MsgServiceObserve.CUSTOM_NOTIFICATION, notification);
        }
        return NimCore.Future.success("sendCustomNotification", null);
    }

    /** Fetches the attachment's url into getPathForSave() on a worker thread, reporting progress. */
    public AbortableFuture<Void> downloadAttachment(final IMMessage message, boolean thumb) {
        // thumb is ignored, so the whole file is always fetched. In the real SDK, true fetches
        // only the thumbnail.
        final NimCore.Future<Void> future = new NimCore.Future<>("downloadAttachment");
        if (!(message.getAttachment() instanceof FileAttachment)) {
            future.fail(NimCore.CODE_BAD_PARAM);
            return future;
        }
        final FileAttachment attachment = (FileAttachment) message.getAttachment();
        if (attachment.getPath() != null && new File(attachment.getPath()).exists()) {
            message.setAttachStatus(AttachStatusEnum.transferred);
            future.succeed(null);
            return future;
        }
        if (TextUtils.isEmpty(attachment.getUrl())) {
            message.setAttachStatus(AttachStatusEnum.fail);
            future.fail(NimCore.CODE_NOT_FOUND);
            return future;
        }
        message.setAttachStatus(AttachStatusEnum.transferring);
        new Thread(() -> {
            String target = attachment.getPathForSave();
            try {
                File file = new File(target);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                URL url = new URL(attachment.getUrl());
                java.net.URLConnection connection = url.openConnection();
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        NimCore.notify(MsgServiceObserve.PROGRESS, new AttachmentProgress(message.getUuid(), done, total));
                    }
                } finally {
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }
                }
                attachment.setPath(target);
                message.setAttachStatus(AttachStatusEnum.transferred);
                NimCore.notify(MsgServiceObserve.STATUS, message);
                future.succeed(null);
            } catch (Exception e) {
                message.setAttachStatus(AttachStatusEnum.fail);
                NimCore.notify(MsgServiceObserve.STATUS, message);
                future.error(e);
            }
        }, "nim-download").start();
        return future;
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return queryRecentContacts(Integer.MAX_VALUE);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts(int limit) {
        return queryRecentContacts(null, QueryDirectionEnum.QUERY_OLD, limit);
    }

    /** Newest first; with an anchor, only the contacts older (or newer) than it. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts(RecentContact anchor, QueryDirectionEnum direction, int limit) {
        syncAccount();
        List<RecentContact> all = new ArrayList<>(NimCore.recents.values());
        Collections.sort(all, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        List<RecentContact> result = new ArrayList<>();
        for (RecentContact contact : all) {
            if (anchor != null) {
                boolean older = contact.getTime() < anchor.getTime();
                if (contact == anchor || (direction == QueryDirectionEnum.QUERY_OLD) != older) {
                    continue;
                }
            }
            if (result.size() >= limit) {
                break;
            }
            result.add(contact);
        }
        return NimCore.Future.success("queryRecentContacts", result);
    }

    public NIMMessage queryLastMessage(String account, SessionTypeEnum type) {
        syncAccount();
        List<NIMMessage> list = session(account, type);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimCore.attachmentParser = parser;
    }

    public void registerIMMessageFilter(IMMessageFilter filter) {
        NimCore.messageFilter = filter;
    }

    /** The open conversation: its messages do not count as unread, and its count is cleared now. */
    public void setChattingAccount(String account, SessionTypeEnum type) {
        syncAccount();
        NimCore.chattingAccount = account;
        NimCore.chattingType = type;
        if (account == null || MSG_CHATTING_ACCOUNT_NONE.equals(account)) {
            return;
        }
        for (RecentContact contact : NimCore.recents.values()) {
            boolean all = MSG_CHATTING_ACCOUNT_ALL.equals(account);
            if (contact.getUnreadCount() > 0 && (all || (account.equals(contact.getContactId()) && type == contact.getSessionType()))) {
                contact.setUnreadCount(0);
                NimCore.notify(MsgServiceObserve.RECENT, Collections.singletonList(contact));
            }
        }
    }

    public void updateIMMessage(IMMessage message) {
        NIMMessage stored = find(message.getUuid());
        if (stored == null) {
            return;
        }
        // the stored record keeps its session and direction (another account's copy has the same uuid); its
        // local parts are written
        if (stored != message) {
            stored.setAttachment(message.getAttachment());
            stored.setLocalExtension(message.getLocalExtension());
        }
    }

    public void updateIMMessageStatus(IMMessage message) {
        NIMMessage stored = find(message.getUuid());
        if (stored != null && stored != message) {
            stored.setStatus(message.getStatus());
            stored.setAttachStatus(message.getAttachStatus());
        }
    }

    public void updateRecent(RecentContact contact) {
        NimCore.recents.put(NimCore.recentKey(contact.getContactId(), contact.getSessionType()), contact);
    }

    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        // The future is already settled when it is returned. The real SDK runs the query off the
        // caller's thread and answers later.
        return NimCore.Future.success("queryMessageListEx", queryMessageListExBlock(anchor, direction, limit, asc));
    }

    /** The messages of the anchor's session before (QUERY_OLD) or after it, nearest first unless asc. */
    public List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        syncAccount();
        return query(anchor, direction, limit, asc, 0);
    }

    /** History as the server keeps it: the same store, minus what clearServerHistory dropped. */
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        // persist is ignored, because the result comes from the local store itself. In the real
        // SDK it decides whether the pulled server messages are written to the local database.
        syncAccount();
        Long cleared = serverClearTime.get(NimCore.recentKey(anchor.getSessionId(), anchor.getSessionType()));
        return NimCore.Future.success("pullMessageHistory",
                query(anchor, QueryDirectionEnum.QUERY_OLD, limit, false, cleared != null ? cleared : 0));
    }

    private List<IMMessage> query(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc, long after) {
        List<IMMessage> result = new ArrayList<>();
        List<NIMMessage> list = session(anchor.getSessionId(), anchor.getSessionType());
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        // a stored anchor pages from its place in the store, so messages of the same millisecond are neither
        // skipped nor given twice; an anchor that is not stored pages by its time
        int at = -1;
        for (int i = 0; i < list.size() && at < 0; i++) {
            at = list.get(i).isTheSame(anchor) ? i : -1;
        }
        for (int i = at >= 0 ? at + (old ? -1 : 1) : old ? list.size() - 1 : 0; old ? i >= 0 : i < list.size(); i += old ? -1 : 1) {
            NIMMessage message = list.get(i);
            if (message.getTime() <= after) {
                continue;
            }
            if (at < 0 && (old ? message.getTime() > anchor.getTime() : message.getTime() < anchor.getTime())) {
                continue;
            }
            if (result.size() >= limit) {
                break;
            }
            result.add(message);
        }
        if (asc == old) {
            Collections.reverse(result);
        }
        return result;
    }

    public InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (NIMMessage message : NimCore.messages) {
            if (uuids.contains(message.getUuid())) {
                result.add(message);
            }
        }
        return NimCore.Future.success("queryMessageListByUuid", result);
    }

    public int getTotalUnreadCount() {
        syncAccount();
        int count = 0;
        for (RecentContact contact : NimCore.recents.values()) {
            count += contact.getUnreadCount();
        }
        return count;
    }

    /** Drops the P2P session's history on the server side only; local messages stay. */
    public void clearServerHistory(String sessionId, boolean sync) {
        serverClearTime.put(NimCore.recentKey(sessionId, SessionTypeEnum.P2P), System.currentTimeMillis());
    }

    public void deleteChattingHistory(IMMessage message) {
        NIMMessage stored = find(message.getUuid());
        if (stored == null) {
            return;
        }
        NimCore.messages.remove(stored);
        if (NimCore.account != null && accountMessages.containsKey(NimCore.account)) {
            accountMessages.get(NimCore.account).remove(stored);
        }
        RecentContact contact = NimCore.recents.get(NimCore.recentKey(stored.getSessionId(), stored.getSessionType()));
        if (contact != null && contact.getLastMessage() != null && contact.getLastMessage().isTheSame(stored)) {
            contact.update(queryLastMessage(stored.getSessionId(), stored.getSessionType()), contact.getUnreadCount());
            NimCore.notify(MsgServiceObserve.RECENT, Collections.singletonList(contact));
        }
    }

    public void deleteRecentContact2(String account, SessionTypeEnum type) {
        RecentContact contact = NimCore.recents.remove(NimCore.recentKey(account, type));
        if (NimCore.account != null && accountRecents.containsKey(NimCore.account)) {
            accountRecents.get(NimCore.account).remove(NimCore.recentKey(account, type));
        }
        if (contact != null) {
            NimCore.notify(MsgServiceObserve.RECENT_DELETED, contact);
        }
    }

    /**
     * Keeps a message locally at the given time without sending it. With notify it goes to the
     * receive observers as an incoming message would.
     */
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage msg, boolean notify, long time) {
        NIMMessage message = (NIMMessage) msg;
        message.setTime(time);
        if (message.getStatus() == MsgStatusEnum.sending) {
            message.setStatus(MsgStatusEnum.success);
        }
        if (notify) {
            receive(Collections.singletonList(message));
        } else {
            store(message);
            updateRecent(message, false);
        }
        return NimCore.Future.success("saveMessageToLocalEx", null);
    }

    /** An incoming batch: filtered, stored, counted as unread, then handed to the observers. */
    void receive(List<NIMMessage> messages) {
        List<IMMessage> accepted = new ArrayList<>();
        IMMessageFilter filter = NimCore.messageFilter;
        for (NIMMessage message : messages) {
            if (filter != null && filter.shouldIgnore(message)) {
                continue;
            }
            store(message);
            updateRecent(message, message.getDirect() == MsgDirectionEnum.In);
            accepted.add(message);
        }
        if (!accepted.isEmpty()) {
            NimCore.notify(MsgServiceObserve.RECEIVE, accepted);
        }
    }

    private static void store(NIMMessage message) {
        if (message.getConfig() != null && !message.getConfig().enableHistory && message.getDirect() == MsgDirectionEnum.In) {
            return;
        }
        NIMMessage stored = find(message.getUuid());
        if (stored != null) {
            NimCore.messages.remove(stored);
        }
        int index = NimCore.messages.size();
        while (index > 0 && NimCore.messages.get(index - 1).getTime() > message.getTime()) {
            index--;
        }
        NimCore.messages.add(index, message);
        if (NimCore.account != null) {
            List<NIMMessage> kept = accountMessages.computeIfAbsent(NimCore.account, k -> new CopyOnWriteArrayList<>());
            kept.remove(stored);
            kept.add(message);
        }
    }

    /**
     * After a login as another account: that account's kept messages and recent contacts come back, then what was
     * sent to it meanwhile is received (stored, counted unread, handed to the observers).
     */
    private void syncAccount() {
        String account = NimCore.account;
        if (account == null || account.equals(storeAccount)) {
            return;
        }
        storeAccount = account;
        List<NIMMessage> kept = accountMessages.get(account);
        if (kept != null && NimCore.messages.isEmpty()) {
            List<NIMMessage> sorted = new ArrayList<>(kept);
            Collections.sort(sorted, (a, b) -> Long.compare(a.getTime(), b.getTime()));
            NimCore.messages.addAll(sorted);
        }
        Map<String, RecentContact> recents = accountRecents.get(account);
        if (recents != null && NimCore.recents.isEmpty()) {
            NimCore.recents.putAll(recents);
        }
        List<NIMMessage> waiting = inbox.remove(account);
        if (waiting != null) {
            receive(waiting);
        }
    }

    private static void updateRecent(NIMMessage message, boolean incoming) {
        String key = NimCore.recentKey(message.getSessionId(), message.getSessionType());
        RecentContact contact = NimCore.recents.get(key);
        if (contact == null) {
            contact = new RecentContact(message.getSessionId(), message.getSessionType());
            NimCore.recents.put(key, contact);
        }
        boolean chatting = MSG_CHATTING_ACCOUNT_ALL.equals(NimCore.chattingAccount)
                || (message.getSessionId().equals(NimCore.chattingAccount) && message.getSessionType() == NimCore.chattingType);
        boolean counts = incoming && !chatting && (message.getConfig() == null || message.getConfig().enableUnreadCount);
        if (contact.getLastMessage() == null || contact.getTime() <= message.getTime()) {
            contact.update(message, contact.getUnreadCount() + (counts ? 1 : 0));
        } else if (counts) {
            contact.setUnreadCount(contact.getUnreadCount() + 1);
        }
        if (NimCore.account != null) {
            accountRecents.computeIfAbsent(NimCore.account, k -> new ConcurrentHashMap<>()).put(key, contact);
        }
        NimCore.notify(MsgServiceObserve.RECENT, Collections.singletonList(contact));
    }

    private static List<NIMMessage> session(String sessionId, SessionTypeEnum type) {
        List<NIMMessage> list = new ArrayList<>();
        for (NIMMessage message : NimCore.messages) {
            if (TextUtils.equals(sessionId, message.getSessionId()) && type == message.getSessionType()) {
                list.add(message);
            }
        }
        return list;
    }

    private static NIMMessage find(String uuid) {
        for (NIMMessage message : NimCore.messages) {
            if (message.getUuid().equals(uuid)) {
                return message;
            }
        }
        return null;
    }
}
