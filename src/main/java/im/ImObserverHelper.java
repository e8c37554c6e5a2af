package im;

import android.content.Context;

import app.chat2.MessageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of the chat screens (conversation list, one-to-one chat, chat room). ImService's
 * store (app.im.ChatDataStore) hands each IM event to the listeners registered here, on the main
 * thread, until they unregister.
 */
public class ImObserverHelper {

    private static final List<MessageListener> listeners = new ArrayList<>();

    public static synchronized void register(Context context, MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void unregister(Context context, MessageListener listener) {
        listeners.remove(listener);
    }

    /** A copy, so a listener may unregister while the event is handed out. */
    public static synchronized List<MessageListener> getListeners() {
        return new ArrayList<>(listeners);
    }
}
