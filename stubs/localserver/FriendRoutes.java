package localserver;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.NIMMessage;

/**
 * The local server's side of a friendship that ends: the two follows go, and the server tells the other side with the
 * IM command CHAT_DELETE_FRIEND_COMMAND, a custom message in their one-to-one session (the chat screen and the recent
 * contacts read it from there; the app's custom-notification handler has no case for it).
 */
public final class FriendRoutes {

    private FriendRoutes() {
    }

    /**
     * uid deletes friend. The command reaches friend's client if it is the one signed in to the IM here (the IM server
     * of this process keeps no queue for the server's own messages).
     */
    public static void deleteFriend(ServerState state, long uid, long friend) {
        state.relations.unfollow(uid, friend);
        state.relations.unfollow(friend, uid);
        String from = String.valueOf(uid);
        if (!NimCore.isLogined() || !String.valueOf(friend).equals(NimCore.account)) {
            return;
        }
        String attach = "{\"type\":\"CHAT_DELETE_FRIEND_COMMAND\",\"data\":{}}";
        NIMMessage message = (NIMMessage) MessageBuilder.createCustomMessage(from, SessionTypeEnum.P2P, "", send -> attach);
        message.setAttachment(NimCore.transfer(message.getAttachment()));
        message.setFromAccount(from);
        message.setDirect(MsgDirectionEnum.In);
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, true, System.currentTimeMillis());
    }
}
