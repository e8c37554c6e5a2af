/*
 * Abstract entry point for the PK chat room. The static methods hand out and clear the single
 * PKNERtcVoiceRoomImpl, and the instance methods join or leave a PK room and read or write its
 * queue. init has to come before joinPKChatRoom, which reads the room info and user that init
 * stores.
 */
package cn.lannenia.im.lantaren.model;

import android.content.Context;

import cn.lannenia.im.bean.QueueContent;
import cn.lannenia.im.lantaren.model.impl.PKNERtcVoiceRoomImpl;

import com.netease.nimlib.sdk.RequestCallback;

import java.util.List;
import java.util.Map;

public abstract class PKNERtcVoiceRoom {

    public static synchronized PKNERtcVoiceRoom sharedInstance(Context context) {
        return PKNERtcVoiceRoomImpl.sharedInstance(context);
    }

    public static void destroySharedInstance() {
        PKNERtcVoiceRoomImpl.destroySharedInstance();
    }

    public abstract void init(VoiceRoomInfo roomInfo, VoiceRoomUser anchor, NERtcVoiceRoomDef.RoomCallback roomCallback);


    public abstract void joinPKChatRoom(final Long PKId);

    public abstract void exitPKChatRoom(final Long PKId);

    public abstract void sendQueueUpdateList(Map<String, String> list, RequestCallback<List<String>> callback);

    public abstract void sendQueueUpdate(String key, String currentTimeMillis, RequestCallback<Void> callback);

    public abstract void fetchQueue(RequestCallback<QueueContent> callback);
}
