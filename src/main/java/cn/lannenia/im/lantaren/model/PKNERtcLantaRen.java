package cn.lannenia.im.lantaren.model;

import android.content.Context;

import cn.lannenia.im.bean.QueueContent;
import cn.lannenia.im.lantaren.model.impl.PKNERtcLantaRenImpl;

import com.netease.nimlib.sdk.RequestCallback;

import java.util.List;
import java.util.Map;

/**
 * Holds its own shared instance in PKNERtcLantaRenImpl, separate from NERtcLantaRen. init reuses
 * RoomCallback.
 */
public abstract class PKNERtcLantaRen {

    public static synchronized PKNERtcLantaRen sharedInstance(Context context) {
        return PKNERtcLantaRenImpl.sharedInstance(context);
    }

    public static void destroySharedInstance() {
        PKNERtcLantaRenImpl.destroySharedInstance();
    }

    public abstract void init(LantaRenInfo roomInfo, LantaRenUser anchor, NERtcLantaRenDef.RoomCallback roomCallback);


    public abstract void joinPKChatRoom(final Long PKId);

    public abstract void exitPKChatRoom(final Long PKId);

    public abstract void sendQueueUpdateList(Map<String, String> list, RequestCallback<List<String>> callback);

    /**
     * The second argument is a value string, unlike NERtcLantaRen.sendQueueUpdate, whose first
     * argument is a chat room id.
     */
    public abstract void sendQueueUpdate(String key, String currentTimeMillis, RequestCallback<Void> callback);

    public abstract void fetchQueue(RequestCallback<QueueContent> callback);
}
