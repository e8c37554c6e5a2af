package localserver;

import java.util.LinkedHashSet;
import java.util.Set;

/** What the local server keeps for the seats' heart count (the settings panel's "heart" item, SeatSelectDialog). */
public class SeatHeartState {

    /** the live records whose seats count hearts */
    public final Set<Long> counting = new LinkedHashSet<>();
}
