package localserver;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** What the local server keeps for {@link SnapshotRoutes}: the video flags its review finds yellow, and the checks. */
public class SnapshotState {

    /** videos (their video_flag) that the review marks yellow; a test sets them, as the reviewers would */
    public final Set<String> yellowFlags = ConcurrentHashMap.newKeySet();
    /** how many covers were checked */
    public int checks;
}
