package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's endpoints for pictures in one-to-one chat: whether the caller may send pictures
 * (api/auth/user/access/status) and publishing a privacy photo, whose id goes into the picture message
 * (api/auth/photos/publish). The picture itself travels through the IM.
 */
final class ChatMediaRoutes {

    private ChatMediaRoutes() {
    }

    static void register(LocalServer server) {
        ChatMediaState media = server.state.chatMedia;

        // type (1 privacy photo, 0 ordinary): StatusConfig. send_pic 1 once the caller's level reaches sendPicLevel,
        // else 0 and the toast naming the level needed.
        server.route("api/auth/user/access/status", request -> {
            ServerState.Account caller = request.account();
            Map<String, Object> data = new LinkedHashMap<>();
            boolean allowed = media.level(caller.uid) >= media.sendPicLevel;
            data.put("send_pic", allowed ? 1 : 0);
            data.put("send_pic_toast", allowed ? "" : String.format(media.sendPicToast, media.sendPicLevel));
            return data;
        });

        // PhotosPublishBean: a new privacy photo of the caller.
        server.route("api/auth/photos/publish", request -> {
            ServerState.Account caller = request.account();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("photo_id", media.publish(caller.uid));
            return data;
        });
    }
}
