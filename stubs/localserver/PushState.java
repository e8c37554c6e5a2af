package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** What the local server keeps for {@link PushRoutes}: each user's push device token. */
public class PushState {

    /** uid -> the device token last sent by that user */
    public final Map<Long, String> tokens = new LinkedHashMap<>();
}
