package localserver;

import java.util.HashMap;
import java.util.Map;

/**
 * What the local server keeps for real-name checks by photo: the example picture, and each user's submitted photo URL
 * with its status (CHECKING until reviewed, then PASS or FAIL).
 */
public class RealAuthState {

    public static class Auth {
        public String url;
        public String status;
    }

    public String examplePicUrl = "";
    public final Map<Long, Auth> auths = new HashMap<>();
}
