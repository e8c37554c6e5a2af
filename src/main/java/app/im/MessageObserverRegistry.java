package app.im;

import android.content.Context;

import app.chat2.MessageListener;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connects a MessageListener to the IM SDK's message observers: updated recent contacts, deleted
 * recent contacts and read receipts reach the listener on the SDK's callback thread until it is
 * unregistered.
 */
public class MessageObserverRegistry {

    private static final Map<MessageListener, Observers> registered = new HashMap<>();

    private static class Observers {
        final Observer<List<RecentContact>> recent;
        final Observer<RecentContact> deleted;
        final Observer<List<MessageReceipt>> receipts;

        Observers(final MessageListener listener) {
            recent = contacts -> listener.onRecentContactsLoaded(contacts);
            deleted = contact -> listener.onRecentContactChanged(contact);
            receipts = list -> listener.onMessageReceiptsReceived(list);
        }

        void observe(boolean register) {
            MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
            service.observeRecentContact(recent, register);
            service.observeRecentContactDeleted(deleted, register);
            service.observeMessageReceipt(receipts, register);
        }
    }

    public static synchronized void register(Context context, MessageListener listener) {
        if (listener == null || registered.containsKey(listener)) {
            return;
        }
        Observers observers = new Observers(listener);
        registered.put(listener, observers);
        observers.observe(true);
    }

    public static synchronized void unregister(Context context, MessageListener listener) {
        Observers observers = listener != null ? registered.remove(listener) : null;
        if (observers != null) {
            observers.observe(false);
        }
    }
}
