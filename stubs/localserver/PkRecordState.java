package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's record of cross-room PKs (PkRecordRoutes): what was given in each room during a match, by match id.
 */
public class PkRecordState {

    /** One gift given in room roomId during a match: its text and when (ms). */
    public static class Record {
        public final long roomId;
        public final String content;
        public final long time;

        Record(long roomId, String content, long time) {
            this.roomId = roomId;
            this.content = content;
            this.time = time;
        }
    }

    /** match id → its records, oldest first */
    public final Map<Long, List<Record>> records = new LinkedHashMap<>();

    synchronized void add(long matchId, long roomId, String content) {
        records.computeIfAbsent(matchId, id -> new ArrayList<>()).add(new Record(roomId, content, System.currentTimeMillis()));
    }

    /** The records of match matchId in room roomId, newest first (PKRecord: content, time). */
    synchronized List<Map<String, Object>> list(long matchId, long roomId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Record record : records.getOrDefault(matchId, List.of())) {
            if (record.roomId == roomId) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("content", record.content);
                row.put("time", record.time);
                rows.add(0, row);
            }
        }
        return rows;
    }
}
