package localserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the local server keeps for {@link UserExtrasRoutes}: the daily sign-in (a week of eight rewards, one a day, each
 * into the backpack; the popup switch), each user's garage, the highlight time (views, praises, records), and the
 * system avatars.
 */
public class UserExtrasState {

    /** The reward names of the eight sign-in days; signing puts the day's one into the backpack. */
    public final List<String> signInRewards = new ArrayList<>(List.of(
            "Rename card", "Frame", "Bubble", "Mic halo", "Profile frame", "Tail light", "Colorful name", "Mystery box"));
    /** each day's reward as a backpack item (PackageBean.data_type) */
    public final List<String> signInRewardTypes = new ArrayList<>(List.of(
            "PROP", "AVATAR_DRESS", "CHAT_BUBBLE", "MIKE_HALO", "ROOM_PROFILE_FRAME", "TAIL_LIGHT", "COLORFUL_NICK_NAME", "PROP"));
    /** the daily sign-in popup after login (the operators' switch, set by the test side); off, the profile says none */
    public boolean signInPopup;

    /** uid → the days signed in (1..8) and the date of the last sign-in. */
    public final Map<Long, Integer> signedDays = new HashMap<>();
    public final Map<Long, LocalDate> lastSignIn = new HashMap<>();

    public static class Car {
        public final String name;
        public final String icon;
        public final String svga;

        public Car(String name, String icon, String svga) {
            this.name = name;
            this.icon = icon;
            this.svga = svga;
        }
    }

    /** uid → his cars, in the order got. */
    public final Map<Long, List<Car>> garage = new HashMap<>();

    public static class Highlight {
        public long views;
        public long praises;
        /** type, message, time of each event, newest first */
        public final List<Map<String, Object>> records = new ArrayList<>();
        /** who praised on which day */
        public final Set<String> praisedBy = new HashSet<>();
    }

    public final Map<Long, Highlight> highlight = new HashMap<>();

    /** The system avatars a user may pick (urls of the server's own host, set by the test side). */
    public final List<String> avatars = new ArrayList<>();

    public static class Task {
        public final String type;
        public final String name;
        /** TODO (to do: the scheme leads to it), FINISH (its reward may be taken) or REWARD (taken) */
        public String status;
        public final String reward;

        public Task(String type, String name, String status, String reward) {
            this.type = type;
            this.name = name;
            this.status = status;
            this.reward = reward;
        }
    }

    /** uid → his new-user tasks (api/auth/active/task); none: the tasks are over. */
    public final Map<Long, List<Task>> tasks = new HashMap<>();

    /** The init info's user_sound_ray (SoundRay: female and male lists of Sound), null when none is set. */
    public Map<String, Object> soundRay;

    public synchronized boolean signedToday(long uid) {
        return LocalDate.now().equals(lastSignIn.get(uid));
    }

    /** UserInfo.sign_in_status: -1 while the popup is off, else 0 until uid signs in today (the app shows it), 1 then. */
    public synchronized int signInStatus(long uid) {
        return !signInPopup ? -1 : signedToday(uid) ? 1 : 0;
    }

    public synchronized List<Car> cars(long uid) {
        return garage.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    public synchronized Highlight highlight(long uid) {
        return highlight.computeIfAbsent(uid, k -> new Highlight());
    }

    static Map<String, Object> record(String type, String message) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", type);
        json.put("message", message);
        json.put("time", System.currentTimeMillis());
        return json;
    }
}
