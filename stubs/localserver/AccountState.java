package localserver;

import java.util.LinkedHashSet;
import java.util.Set;

/** What the local server keeps for {@link AccountRoutes}: whose payment protection is on. */
public class AccountState {

    /** uids whose payment protection (property safe) is on */
    public final Set<Long> safeOn = new LinkedHashSet<>();
}
