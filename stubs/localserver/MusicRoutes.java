package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for a room's background music (melvitia/MusicApi): each user's play list (list,
 * upload, delete, move to the top) and the music stock (search, add to the play list).
 */
final class MusicRoutes {

    static final String MUSIC = VoiceRoomRoutes.PREFIX + "music";
    /** a song that is not in the stock or in the user's play list */
    static final int NO_SONG = 1001;

    private MusicRoutes() {
    }

    static void register(LocalServer server) {
        MusicState state = server.state.music;

        // GET roomId, page, size: the user's play list (MusicListBean); POST roomId, name, url, singer, songName,
        // contentSize, contentMd5, desc: an uploaded song joins it (BasePageBean<Music> of the song).
        server.route(MUSIC, request -> {
            ServerState.Account account = request.account();
            List<MusicState.Song> list = state.list(account.uid);
            if ("POST".equals(request.method)) {
                MusicState.Song song = state.song(request.param("songName"), request.param("singer"), account.nickname);
                song.name = request.require("name");
                song.url = request.require("url");
                song.size = request.longParam("contentSize", 0);
                song.contentMd5 = request.param("contentMd5");
                song.desc = request.param("desc");
                list.add(song);
                return page(server, List.of(song), 1, 1, List.of());
            }
            return page(server, list, (int) request.longParam("page", 1), (int) request.longParam("size", 30), List.of());
        });

        // GET roomId, page, size, where (part of the name or singer): the stock; status 1 for songs in the play list.
        server.route(MUSIC + "/stock", request -> {
            List<MusicState.Song> mine = state.list(request.account().uid);
            String where = request.param("where");
            List<MusicState.Song> found = new ArrayList<>();
            for (MusicState.Song song : state.stock) {
                if (where == null || where.isEmpty() || song.songName.contains(where) || song.singer.contains(where)) {
                    found.add(song);
                }
            }
            return page(server, found, (int) request.longParam("page", 1), (int) request.longParam("size", 30), mine);
        });

        // GET id, room_id: a stock song joins the user's play list.
        server.route(MUSIC + "/stock/add", request -> {
            List<MusicState.Song> mine = state.list(request.account().uid);
            long id = request.longParam("id", 0);
            for (MusicState.Song song : state.stock) {
                if (song.id == id) {
                    if (!mine.contains(song)) {
                        mine.add(song);
                    }
                    return true;
                }
            }
            throw new ServerError(NO_SONG, "歌曲不存在");
        });

        // DELETE music/{id}: out of the play list; GET music/top/{id}: to its top.
        server.route(MUSIC + "/", request -> {
            long uid = request.account().uid;
            String rest = request.path.substring(MUSIC.length() + 1);
            boolean top = rest.startsWith("top/");
            MusicState.Song song;
            try {
                song = state.find(uid, Long.parseLong(top ? rest.substring(4) : rest));
            } catch (NumberFormatException e) {
                song = null;
            }
            if (song == null) {
                throw new ServerError(NO_SONG, "歌曲不存在");
            }
            List<MusicState.Song> list = state.list(uid);
            list.remove(song);
            if (top) {
                list.add(0, song);
            }
            return true;
        });
    }

    private static Map<String, Object> page(LocalServer server, List<MusicState.Song> songs, int page, int pageSize,
            List<MusicState.Song> added) {
        int size = pageSize <= 0 ? 30 : pageSize;
        int from = Math.min(songs.size(), (Math.max(page, 1) - 1) * size);
        List<Map<String, Object>> content = new ArrayList<>();
        for (MusicState.Song song : songs.subList(from, Math.min(from + size, songs.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", song.id);
            item.put("create_time", song.createTime);
            item.put("desc", song.desc);
            item.put("name", song.name);
            item.put("song_name", song.songName);
            item.put("singer", song.singer);
            item.put("uploader", song.uploader);
            item.put("content_size", song.size);
            item.put("url", song.url.startsWith("http") ? song.url : server.baseUrl() + song.url);
            item.put("status", added.contains(song) ? 1 : 0);
            content.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", content);
        data.put("page_index", Math.max(page, 1));
        data.put("page_size", size);
        data.put("has_next", from + size < songs.size());
        return data;
    }
}
