package localserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for the home page's room picks (RecommendFragment): the overview (carousel, entry
 * tiles and the first page of hot rooms) and the further pages of hot rooms, from {@link HomeRoomsState} and the
 * living rooms of {@link VoiceRoomState}.
 */
final class HomeRoomsRoutes {

    private HomeRoomsRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        HomeRoomsState home = all.homeRooms;

        // GET page, size: RecommendBean.
        server.route("api/auth/voice/rooms/hot/overview", request -> {
            request.account();
            reachable(home);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("auto_join_info", null);
            data.put("banners", banners(home.tiles));
            data.put("feeds", request.page(rooms(all), 15));
            data.put("modes", new ArrayList<>());
            data.put("ad_list", banners(all.voiceRoom.banners));
            data.put("new_comer_package", null);
            return data;
        });

        // GET page, size: BasePageBean<RoomBean>, the living rooms.
        server.route("api/auth/voice/rooms/hot/feeds", request -> {
            request.account();
            reachable(home);
            return request.page(rooms(all), 15);
        });
    }

    private static void reachable(HomeRoomsState home) {
        if (home.unreachable) {
            // the exchange is dropped without an answer: the app sees a broken connection
            throw new UncheckedIOException(new IOException("unreachable"));
        }
    }

    private static List<Map<String, Object>> banners(List<VoiceRoomState.Banner> banners) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (VoiceRoomState.Banner banner : banners) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", banner.id);
            item.put("title", banner.title);
            item.put("link", banner.link);
            item.put("images", List.of(banner.image));
            result.add(item);
        }
        return result;
    }

    /** The living rooms as RoomBean, the fullest first. */
    private static List<Map<String, Object>> rooms(ServerState all) {
        List<VoiceRoomState.Room> living = new ArrayList<>(all.voiceRoom.living());
        living.sort((a, b) -> b.online.size() - a.online.size());
        List<Map<String, Object>> result = new ArrayList<>();
        for (VoiceRoomState.Room room : living) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("voice_room_id", String.valueOf(room.id));
            item.put("name", room.name);
            item.put("cover", "");
            item.put("room_type_icon", "");
            item.put("interact_avatars", new ArrayList<>());
            item.put("heat_show", String.valueOf(room.online.size()));
            result.add(item);
        }
        return result;
    }
}
