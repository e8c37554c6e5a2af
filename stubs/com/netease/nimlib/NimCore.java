// Stands in for the NetEase IM SDK (com.netease.nimlib): shared in-process plumbing of the stand-in.
package com.netease.nimlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * State shared by the services: the service registry, observer lists, the local message store,
 * recent contacts, user cards and chat rooms. Everything lives in this process.
 */
public final class NimCore {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_EXCEPTION = 1000;
    public static final int CODE_BAD_PARAM = 414;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_AUTH = 302;

    private NimCore() {
    }

    public static volatile Context context;
    public static volatile SDKOptions options = new SDKOptions();
    public static volatile StatusCode status = StatusCode.UNLOGIN;
    public static volatile String account;
    public static volatile MsgAttachmentParser attachmentParser;
    public static volatile IMMessageFilter messageFilter;
    public static volatile boolean revokeNotification = true;
    public static volatile String chattingAccount;
    public static volatile SessionTypeEnum chattingType = SessionTypeEnum.None;

    /** P2P/Team messages in time order. */
    public static final List<NIMMessage> messages = new CopyOnWriteArrayList<>();
    /** Recent contacts, by session type and id. */
    public static final Map<String, RecentContact> recents = new ConcurrentHashMap<>();
    /**
     * The IM server's user cards by account, as the app's server registers them (name, avatar, extension, as the
     * profile is now); null for an account it has none of.
     */
    public static volatile Function<String, NimUserInfo> userCards = account -> null;
    /**
     * The app's server gets a copy of each custom notification a client sends (the IM server's copy to the app
     * server); the local server sets it.
     */
    public static volatile java.util.function.Consumer<com.netease.nimlib.sdk.msg.model.CustomNotification> notificationCopy = notification -> { };
    public static final List<String> blackList = new CopyOnWriteArrayList<>();
    /** Chat rooms this client has entered or touched, by room id. */
    public static final Map<String, Room> rooms = new ConcurrentHashMap<>();

    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private static final Map<String, List<Observer<?>>> observers = new ConcurrentHashMap<>();
    private static Handler mainHandler;

    /** A chat room: its queue, its messages and the members seen in it. */
    public static final class Room {
        public final String id;
        public final LinkedHashMap<String, String> queue = new LinkedHashMap<>();
        public final List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage> history = new CopyOnWriteArrayList<>();
        public final Map<String, com.netease.nimlib.sdk.chatroom.model.ChatRoomMember> members = new ConcurrentHashMap<>();
        public volatile boolean entered;
        public volatile boolean mute;

        Room(String id) {
            this.id = id;
        }
    }

    public static Room room(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room(roomId);
            rooms.put(roomId, room);
        }
        return room;
    }

    /** One instance per service class, made on first use; a later service class only needs a no-arg constructor. */
    @SuppressWarnings("unchecked")
    public static <T> T service(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            synchronized (services) {
                service = services.get(clazz);
                if (service == null) {
                    try {
                        java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        service = constructor.newInstance();
                    } catch (Exception e) {
                        throw new IllegalArgumentException("no service " + clazz.getName(), e);
                    }
                    services.put(clazz, service);
                }
            }
        }
        return (T) service;
    }

    public static <T> void registerService(Class<T> clazz, T service) {
        services.put(clazz, service);
    }

    public static void observe(String event, Observer<?> observer, boolean register) {
        if (observer == null) {
            return;
        }
        List<Observer<?>> list = observers.get(event);
        if (list == null) {
            synchronized (observers) {
                list = observers.get(event);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    observers.put(event, list);
                }
            }
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    /** Hands the event to every observer of the name, on the main thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void notify(String event, final Object value) {
        List<Observer<?>> list = observers.get(event);
        if (list == null || list.isEmpty()) {
            return;
        }
        for (final Observer observer : new ArrayList<>(list)) {
            post(() -> observer.onEvent(value));
        }
    }

    public static void post(Runnable runnable) {
        Looper looper = Looper.getMainLooper();
        if (looper == null) {
            runnable.run();
            return;
        }
        synchronized (NimCore.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(looper);
            }
        }
        mainHandler.post(runnable);
    }

    /**
     * The IM server sends a custom notification (a command of the app's server) to an account: only
     * a client online as that account gets it, through the custom notification observers.
     */
    public static void pushCustomNotification(String toAccount, String content) {
        if (!isLogined() || toAccount == null || !toAccount.equals(account)) {
            return;
        }
        com.netease.nimlib.sdk.msg.model.CustomNotification notification = new com.netease.nimlib.sdk.msg.model.CustomNotification();
        notification.setSessionId(toAccount);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(content);
        notification.setTime(System.currentTimeMillis());
        notify("msg.customNotification", notification);
    }

    public static boolean isLogined() {
        return status == StatusCode.LOGINED;
    }

    public static String recentKey(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    /** Copies an attachment the way the server would hand it to a receiver: as JSON, through the registered parser. */
    public static MsgAttachment transfer(MsgAttachment attachment) {
        if (attachment == null || attachmentParser == null) {
            return attachment;
        }
        try {
            MsgAttachment parsed = attachmentParser.parse(attachment.toJson(true));
            return parsed != null ? parsed : attachment;
        } catch (Exception e) {
            return attachment;
        }
    }

    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.opt(key));
            }
        } catch (Exception ignored) {
        }
        return map;
    }

    /** A future that completes once; the callback set on it gets the outcome on the main thread. */
    public static final class Future<T> implements AbortableFuture<T> {
        private boolean done;
        private boolean aborted;
        private T result;
        private int code = CODE_SUCCESS;
        private Throwable exception;
        private RequestCallback<T> callback;
        private final String name;

        public Future(String name) {
            this.name = name;
        }

        public static <T> Future<T> success(String name, T result) {
            Future<T> future = new Future<>(name);
            future.succeed(result);
            return future;
        }

        public static <T> Future<T> failed(String name, int code) {
            Future<T> future = new Future<>(name);
            future.fail(code);
            return future;
        }

        public synchronized void succeed(T value) {
            complete(value, CODE_SUCCESS, null);
        }

        public synchronized void fail(int errorCode) {
            complete(null, errorCode, null);
        }

        public synchronized void error(Throwable throwable) {
            complete(null, CODE_EXCEPTION, throwable);
        }

        private void complete(T value, int errorCode, Throwable throwable) {
            if (done) {
                return;
            }
            done = true;
            result = value;
            code = errorCode;
            exception = throwable;
            deliver();
        }

        @Override
        public synchronized void setCallback(RequestCallback<T> requestCallback) {
            callback = requestCallback;
            deliver();
        }

        @Override
        public synchronized boolean abort() {
            if (done) {
                return false;
            }
            aborted = true;
            done = true;
            return true;
        }

        private void deliver() {
            final RequestCallback<T> target = callback;
            if (!done || aborted || target == null) {
                return;
            }
            callback = null;
            final T value = result;
            final int errorCode = code;
            final Throwable throwable = exception;
            post(() -> {
                if (throwable != null) {
                    target.onException(throwable);
                } else if (errorCode == CODE_SUCCESS) {
                    target.onSuccess(value);
                } else {
                    target.onFailed(errorCode);
                }
            });
        }

        @Override
        public String toString() {
            return "NimFuture{" + name + (done ? ", code=" + code : ", pending") + "}";
        }
    }
}
