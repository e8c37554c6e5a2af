/*
 * Holds the current session's ID and name in static fields, both starting empty; setSession sets
 * the ID first, then the name.
 */
package app.recent;

public class SessionHolder {
    /**
     * sessionId has no getter; readers use the field directly.
     */
    public static String sessionId = "";
    public static String sessionName = "";

    public static String getSessionName() {
        return sessionName;
    }

    public static void setSessionName(String sessionName) {
        SessionHolder.sessionName = sessionName;
    }

    public static void setSessionId(String sessionId) {
        SessionHolder.sessionId = sessionId;
    }

    public static void setSession(String sessionId, String sessionName) {
        setSessionId(sessionId);
        setSessionName(sessionName);
    }
}
