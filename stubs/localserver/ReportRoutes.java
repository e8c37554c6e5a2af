package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The local server's endpoint for reports of users (api/auth/user/report, from the app's report dialog). */
final class ReportRoutes {

    private ReportRoutes() {
    }

    static void register(LocalServer server) {
        ReportState state = server.state.report;

        // POST reported_uid, report_type, reason, snapshot, addition {feedback_type, voice_room_id, ...}: kept.
        server.route("api/auth/user/report", request -> {
            ReportState.Report report = new ReportState.Report();
            report.reporterUid = request.account().uid;
            report.reportedUid = request.require("reported_uid");
            report.reportType = request.longParam("report_type", 0);
            if (report.reportType == 0) {
                throw new ServerError(400, "missing report_type");
            }
            report.reason = request.param("reason");
            String snapshot = request.param("snapshot");
            if (snapshot != null) {
                for (JsonElement shot : JsonParser.parseString(snapshot).getAsJsonArray()) {
                    report.snapshot.add(shot.getAsString());
                }
            }
            String addition = request.param("addition");
            if (addition != null) {
                JsonObject json = JsonParser.parseString(addition).getAsJsonObject();
                report.feedbackType = json.has("feedback_type") ? json.get("feedback_type").getAsString() : null;
                report.voiceRoomId = json.has("voice_room_id") ? json.get("voice_room_id").getAsLong() : 0;
                report.liveRecordId = json.has("live_record_id") ? json.get("live_record_id").getAsLong() : 0;
                report.trendId = json.has("trend_id") ? json.get("trend_id").getAsLong() : 0;
            }
            state.reports.add(report);
            return null;
        });
    }
}
