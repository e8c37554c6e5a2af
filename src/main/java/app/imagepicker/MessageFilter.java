/*
 * Singleton that saves a filter flag in KvStore and registers a message filter with the NIM SDK's
 * MsgService.
 */
package app.imagepicker;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import app.util.KvStore;

public class MessageFilter {

    public MessageFilter() {
    }

    public static MessageFilter getInstance() {
        return InstanceHolder.instance;
    }

    // When enabled, notification messages and one-to-one session messages are ignored.
    public void setFilterEnabled(boolean enabled) {
        KvStore.putBoolean("verify", enabled);
        // Each call registers a new filter, and the enabled value is captured when that filter is
        // created. The filter's behaviour therefore changes only through another call.
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage imMessage) {
                if (enabled) {
                    return imMessage.getMsgType() == MsgTypeEnum.notification || imMessage.getSessionType() == SessionTypeEnum.P2P;
                }
                return false;
            }
        });
    }

    /**
     * Holder idiom: Java initializes this class, and so the instance, on its first use by
     * getInstance.
     */
    public static class InstanceHolder {
        public static MessageFilter instance = new MessageFilter();
    }
}
