package localserver;

import java.util.ArrayList;
import java.util.List;

/**
 * What the local server keeps for {@link TruthRoutes}: the truth-or-dare rule, its question lists, the gift a
 * question is sent with, and the rounds played (a question sent to a seated user with that gift).
 */
public class TruthState {

    /** A question (QuestionInfoBean). */
    public static class Question {
        public final long id;
        public final String content;

        Question(long id, String content) {
            this.id = id;
            this.content = content;
        }
    }

    /** A question asked with a gift: who asked whom, in which room. */
    public static class Round {
        public final long senderUid;
        public final long receiverUid;
        public final long questionId;
        public final long giftId;
        public final long liveRecordId;

        Round(long senderUid, long receiverUid, long questionId, long giftId, long liveRecordId) {
            this.senderUid = senderUid;
            this.receiverUid = receiverUid;
            this.questionId = questionId;
            this.giftId = giftId;
            this.liveRecordId = liveRecordId;
        }
    }

    /** the gift a question goes with (a gift of GiftState's catalogue) */
    public long giftId = 101;
    public String rule = "Pick a user on a seat, choose a truth or a dare and send it with a gift.";
    public final List<Question> truths = new ArrayList<>(List.of(
            new Question(1, "What was your first crush's name?"), new Question(2, "What is your biggest secret?")));
    public final List<Question> dares = new ArrayList<>(List.of(
            new Question(11, "Sing a song on the mic"), new Question(12, "Tell a joke")));
    public final List<Round> rounds = new ArrayList<>();

    synchronized void play(long senderUid, long receiverUid, long questionId, long giftId, long liveRecordId) {
        rounds.add(new Round(senderUid, receiverUid, questionId, giftId, liveRecordId));
    }
}
