package localserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Who follows and who has blacklisted whom, by uid. Two users who follow each other are friends (the friend list,
 * chat info and the chat's friend checks read it). Also who opened whose profile or card (the card visitors).
 */
public class RelationState {

    private final Map<Long, Set<Long>> follows = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> blacklists = new LinkedHashMap<>();
    /** uid → the users who opened his profile or card, each with the time of his last visit, oldest first */
    private final Map<Long, LinkedHashMap<Long, Long>> visits = new LinkedHashMap<>();

    /** Followers that each user has not seen yet (UserInfo.new_fans). */
    private final Map<Long, Integer> newFans = new LinkedHashMap<>();

    public synchronized void follow(long uid, long target) {
        if (follows.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(target)) {
            newFans.merge(target, 1, Integer::sum);
        }
    }

    public synchronized void unfollow(long uid, long target) {
        if (follows.getOrDefault(uid, new LinkedHashSet<>()).remove(target)) {
            newFans.computeIfPresent(target, (k, n) -> n > 1 ? n - 1 : null);
        }
    }

    /** The uids that uid follows, in the order it followed them. */
    public synchronized Set<Long> followed(long uid) {
        return new LinkedHashSet<>(follows.getOrDefault(uid, new LinkedHashSet<>()));
    }

    /** The uids that follow uid. */
    public synchronized Set<Long> fans(long uid) {
        Set<Long> fans = new LinkedHashSet<>();
        for (Map.Entry<Long, Set<Long>> entry : follows.entrySet()) {
            if (entry.getValue().contains(uid)) {
                fans.add(entry.getKey());
            }
        }
        return fans;
    }

    public synchronized int newFans(long uid) {
        return newFans.getOrDefault(uid, 0);
    }

    public synchronized boolean follows(long uid, long target) {
        return follows.getOrDefault(uid, new LinkedHashSet<>()).contains(target);
    }

    public synchronized boolean isFriend(long uid, long other) {
        return follows(uid, other) && follows(other, uid);
    }

    /** The uids that uid and each follow one another, in the order uid followed them. */
    public synchronized Set<Long> friends(long uid) {
        Set<Long> friends = new LinkedHashSet<>();
        for (long other : follows.getOrDefault(uid, new LinkedHashSet<>())) {
            if (follows(other, uid)) {
                friends.add(other);
            }
        }
        return friends;
    }

    public synchronized void block(long uid, long target) {
        blacklists.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(target);
    }

    public synchronized void unblock(long uid, long target) {
        blacklists.getOrDefault(uid, new LinkedHashSet<>()).remove(target);
    }

    /** Whether uid has put target on its blacklist. */
    public synchronized boolean blocks(long uid, long target) {
        return blacklists.getOrDefault(uid, new LinkedHashSet<>()).contains(target);
    }

    /** visitor opened target's profile or card (his own is no visit). */
    public synchronized void visit(long visitor, long target) {
        if (visitor != target) {
            LinkedHashMap<Long, Long> visitors = visits.computeIfAbsent(target, k -> new LinkedHashMap<>());
            visitors.remove(visitor);
            visitors.put(visitor, System.currentTimeMillis());
        }
    }

    /** The users who visited uid and the time of each one's last visit, the latest first. */
    public synchronized List<Map.Entry<Long, Long>> visitors(long uid) {
        List<Map.Entry<Long, Long>> visitors =
                new ArrayList<>(visits.getOrDefault(uid, new LinkedHashMap<>()).entrySet());
        Collections.reverse(visitors);
        return visitors;
    }
}
