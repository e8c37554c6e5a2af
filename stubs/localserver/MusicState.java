package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for {@link MusicRoutes}: the music stock (the songs a user may add to his room's
 * background music) and each user's play list, top first.
 */
public class MusicState {

    /** One song (Music): url is a path on the server. */
    public static class Song {
        public long id;
        public String name;
        public String songName;
        public String singer;
        public String uploader;
        public String desc = "";
        public String contentMd5 = "";
        public long size;
        public String url;
        public long createTime = System.currentTimeMillis();
    }

    public final List<Song> stock = new ArrayList<>();
    /** uid → his play list, top first */
    public final Map<Long, List<Song>> lists = new LinkedHashMap<>();
    /** uids whose profile has is_white_user: the music dialog offers them the upload */
    public final java.util.Set<Long> uploaders = new java.util.HashSet<>();
    private long nextId = 1;

    public MusicState() {
        addStock("晴天", "周杰伦");
        addStock("夜曲", "周杰伦");
        addStock("后来", "刘若英");
    }

    /** A new song of the stock, its file at music/files/{id}.mp3. */
    public Song addStock(String songName, String singer) {
        Song song = song(songName, singer, "dbeat");
        song.url = "music/files/" + song.id + ".mp3";
        stock.add(song);
        return song;
    }

    Song song(String songName, String singer, String uploader) {
        Song song = new Song();
        song.id = nextId++;
        song.name = songName;
        song.songName = songName;
        song.singer = singer;
        song.uploader = uploader;
        song.size = 3_500_000;
        return song;
    }

    public List<Song> list(long uid) {
        return lists.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    Song find(long uid, long id) {
        for (Song song : list(uid)) {
            if (song.id == id) {
                return song;
            }
        }
        return null;
    }
}
