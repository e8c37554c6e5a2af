package localserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the local server keeps for the app's start ({@link StartRoutes}): the settings its init info hands out, the
 * splash ad, the latest release of the app, and the files it serves as they are (its CDN: gift list, dress-up and
 * static configs). Empty until something (a test, as the operators would) puts entries here.
 */
public class StartState {

    /** The splash ad; its fields are the ones the app's AdsConfig reads. */
    public static class SplashAd {
        public String image;
        /** where a click on the ad leads */
        public String schema;
        /** how many times a day the app may show it */
        public int count;
    }

    /** A release of the app; its fields are the ones the app's UpdateBean reads. */
    public static class Release {
        /** 1 when the update may not be skipped */
        public int force;
        public String verDesc;
        public String fileUrl;
    }

    /** the bottom tab the main screen opens on */
    public int selectedTab;
    /** the pay channels offered ("alipay", "wx", comma-separated) */
    public String payChannel = "alipay,wx";
    /** the minutes a PK's losing side is punished after the PK ends (the app's pk_punish_time) */
    public long pkPunishTime = 5;
    /** the splash ad, or null */
    public SplashAd splashAd;
    /** a release newer than the app's, or null */
    public Release latestRelease;
    /** files served as they are, by path under the server's address, e.g. "cdn/configs/enter_txt.json" */
    public final Map<String, String> files = new ConcurrentHashMap<>();
}
