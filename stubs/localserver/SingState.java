package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for songs: each user's song list (the songs others may pick for him to sing) and, per
 * voice room, the picks paid for with the song-pick gift (picker, singer, title; status 1 while being sung).
 */
public class SingState {

    public static class Song {
        public final long id;
        public final String title;

        Song(long id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    public static class Pick {
        public final long id;
        public final long pickerUid;
        public final long singerUid;
        public final String title;
        public int status;

        Pick(long id, long pickerUid, long singerUid, String title) {
            this.id = id;
            this.pickerUid = pickerUid;
            this.singerUid = singerUid;
            this.title = title;
        }
    }

    /** the song-pick gift: its icon and its price in diamonds per song */
    public String giftIcon = "gift/sing.png";
    public long giftDiamond = 10;
    public final Map<Long, List<Song>> songs = new LinkedHashMap<>();
    public final Map<Long, List<Pick>> picks = new LinkedHashMap<>();
    private long nextSongId = 1;
    private long nextPickId = 1;

    public synchronized List<Song> list(long uid) {
        return songs.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    public synchronized Song addSong(long uid, String title) {
        Song song = new Song(nextSongId++, title);
        list(uid).add(song);
        return song;
    }

    public synchronized Song song(long id) {
        for (List<Song> list : songs.values()) {
            for (Song song : list) {
                if (song.id == id) {
                    return song;
                }
            }
        }
        return null;
    }

    public synchronized List<Pick> picks(long roomId) {
        return picks.computeIfAbsent(roomId, k -> new ArrayList<>());
    }

    public synchronized Pick addPick(long roomId, long pickerUid, long singerUid, String title) {
        Pick pick = new Pick(nextPickId++, pickerUid, singerUid, title);
        picks(roomId).add(pick);
        return pick;
    }

    public synchronized Pick pick(long roomId, long pickId) {
        for (Pick pick : picks(roomId)) {
            if (pick.id == pickId) {
                return pick;
            }
        }
        return null;
    }
}
