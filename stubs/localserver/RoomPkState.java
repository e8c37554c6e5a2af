package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the local server keeps for room PK (a voice room's two teams, group heart rates): the PK of each live record
 * while it is open. Seats 1, 2, 5 and 6 are the left (red) team, 3, 4, 7 and 8 the right (blue) one; a gift to a
 * seated user during PK raises his team's score by its diamonds.
 */
public class RoomPkState {

    /** One open PK. */
    public static class Pk {
        public String punishment;
        /** seat index → the diamonds its users received during PK */
        public final Map<Integer, Long> seatScores = new LinkedHashMap<>();
    }

    /** live record id → its open PK */
    public final Map<Long, Pk> open = new LinkedHashMap<>();
    private long version;

    static boolean left(int index) {
        return index == 1 || index == 2 || index == 5 || index == 6;
    }

    static boolean right(int index) {
        return index == 3 || index == 4 || index == 7 || index == 8;
    }

    synchronized long nextVersion() {
        return ++version;
    }

    /** The app's GroupHeartRatesBean of the PK: both totals, each team's best seat, the punishment, opened 1/0. */
    synchronized Map<String, Object> heartRates(Pk pk, boolean opened) {
        long left = 0;
        long right = 0;
        int maxLeft = -1;
        int maxRight = -1;
        for (Map.Entry<Integer, Long> seat : pk.seatScores.entrySet()) {
            int index = seat.getKey();
            long score = seat.getValue();
            if (left(index)) {
                left += score;
                if (maxLeft < 0 || score > pk.seatScores.get(maxLeft)) {
                    maxLeft = index;
                }
            } else if (right(index)) {
                right += score;
                if (maxRight < 0 || score > pk.seatScores.get(maxRight)) {
                    maxRight = index;
                }
            }
        }
        Map<String, Object> rates = new LinkedHashMap<>();
        rates.put("left_all", left);
        rates.put("right_all", right);
        rates.put("max_left_seat_index", maxLeft);
        rates.put("max_right_seat_index", maxRight);
        rates.put("punishment", pk.punishment);
        rates.put("opened", opened ? 1 : 0);
        return rates;
    }

    /** A gift worth diamonds to the user on seat index raises that seat's score, if the seat is on a team. */
    synchronized void gift(Pk pk, int index, long diamonds) {
        if (left(index) || right(index)) {
            pk.seatScores.merge(index, diamonds, Long::sum);
        }
    }
}
