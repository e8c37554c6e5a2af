package localserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the local server keeps for {@link PrettyRoutes}: the pretty numbers on sale (each of a level, a price a month),
 * who holds which until when, the noble numbers (not sold: a noble binds them) and the number each user has bound.
 */
public class PrettyState {

    static final long MONTH = 30L * 24 * 60 * 60 * 1000;

    /** A level tab of the shop (LevelConfigBean). */
    public static class Level {
        public final int order;
        public final String level;
        public final String desc;

        Level(int order, String level, String desc) {
            this.order = order;
            this.level = level;
            this.desc = desc;
        }
    }

    /** A pretty number of the shop (ValviTraBean); noble numbers are bound, not bought. */
    public static class Number {
        public final long id;
        public final long number;
        public final String level;
        /** diamonds a month */
        public final long diamond;
        public final boolean noble;
        /** who holds it (0: on sale) and until when */
        public long owner;
        public long expireTime;

        Number(long id, long number, String level, long diamond, boolean noble) {
            this.id = id;
            this.number = number;
            this.level = level;
            this.diamond = diamond;
            this.noble = noble;
        }
    }

    public final List<Level> levels = new ArrayList<>();
    public final Map<Long, Number> numbers = new LinkedHashMap<>();
    public String rule = "Pretty numbers are rented by the month.";
    /** users whose noble level lights up the noble numbers */
    public final Set<Long> nobles = new HashSet<>();
    /** uid → the number bound to the profile */
    public final Map<Long, Long> selected = new LinkedHashMap<>();

    public PrettyState() {
        levels.add(new Level(1, "GOLD", "Gold"));
        levels.add(new Level(2, "NOBLE", "Noble"));
        add(new Number(1, 888888, "GOLD", 100, false));
        add(new Number(2, 666666, "GOLD", 80, false));
        add(new Number(3, 999, "NOBLE", 0, true));
    }

    private void add(Number number) {
        numbers.put(number.id, number);
    }

    /** Frees every number again (tests start from the shop's stock). */
    public synchronized void reset() {
        for (Number number : numbers.values()) {
            number.owner = 0;
            number.expireTime = 0;
        }
        nobles.clear();
        selected.clear();
    }
}
