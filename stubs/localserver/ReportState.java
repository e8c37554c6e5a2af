package localserver;

import java.util.ArrayList;
import java.util.List;

/** What the local server keeps for {@link ReportRoutes}: the reports received. */
public class ReportState {

    /**
     * One report (ReportBody): who reported whom, the reason picked, the text, the screenshots' addresses and the room
     * or trend it is about.
     */
    public static class Report {
        public long reporterUid;
        public String reportedUid;
        public long reportType;
        public String reason;
        public final List<String> snapshot = new ArrayList<>();
        public String feedbackType;
        public long voiceRoomId;
        public long liveRecordId;
        public long trendId;
    }

    public final List<Report> reports = new ArrayList<>();
}
