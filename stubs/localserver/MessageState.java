package localserver;

import java.util.ArrayList;
import java.util.List;

/**
 * What the local server keeps for the messages tab ({@link MessageRoutes}): the system messages and interaction
 * messages sent to accounts, the people each account was matched with, and the voice rooms users are live in.
 * The notices' rows (counts per type) are {@link MainScreenState#notices}; friends are {@link RelationState}.
 * Empty until something (a test, as the operators would) puts entries here.
 */
public class MessageState {

    /** One system message to an account, listed under its message type (SYSTEM_NOTICE, VIP_NOTICE, ...). */
    public static class SystemMessage {
        public final long uid;
        public final String messageType;
        public String title = "";
        public String content = "";
        public String url = "";
        public String image = "";
        /** e.g. QCHAT_MEMBER_APPLY or REMOVE_CONTRACT, with its JSON in custom; null for plain text */
        public String interactiveType;
        public String custom;
        public long createTime = System.currentTimeMillis();

        public SystemMessage(long uid, String messageType) {
            this.uid = uid;
            this.messageType = messageType;
        }
    }

    /** One interaction (like, comment, ...) by fromUid on a trend of uid's. */
    public static class Interaction {
        public final long uid;
        public final long fromUid;
        /** what was done, e.g. "liked your trend" */
        public String desc = "";
        /** the trend's id, or 0 when it is about no trend */
        public long trendId;
        public String trendTitle = "";
        public List<String> trendImages = new ArrayList<>();
        public String voiceUrl = "";
        public int voiceDuration;
        public long createTime = System.currentTimeMillis();

        public Interaction(long uid, long fromUid) {
            this.uid = uid;
            this.fromUid = fromUid;
        }
    }

    /** uid was matched with otherUid at time. */
    public static class Match {
        public final long uid;
        public final long otherUid;
        public long time = System.currentTimeMillis();

        public Match(long uid, long otherUid) {
            this.uid = uid;
            this.otherUid = otherUid;
        }
    }

    public final List<SystemMessage> systemMessages = new ArrayList<>();
    public final List<Interaction> interactions = new ArrayList<>();
    public final List<Match> matches = new ArrayList<>();
}
