package localserver;

import java.util.LinkedHashSet;
import java.util.Set;

/** Matching: the CP speed-dating pairs made so far (cp/match), each as "caller-target". */
public class MatchState {

    public final Set<String> cpPairs = new LinkedHashSet<>();
}
