package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for QChat planets ({@link QChatRoutes}): the planets (servers) with their members,
 * channel groups and channels, and the pending join requests of planets that take applications (apply_mode 1).
 */
public class QChatState {

    /** One planet: its owner is its first member; it starts with one group holding one channel. */
    public static class Planet {
        public final long id;
        public final long owner;
        public String name;
        public String icon = "";
        public String cover = "";
        public String type = "OPEN";
        public String introduction = "";
        /** 0: anyone joins at once; 1: a join request waits for the owner */
        public int applyMode;
        public final long createTime = System.currentTimeMillis();
        public final List<Long> members = new ArrayList<>();
        public final List<Group> groups = new ArrayList<>();

        Planet(long id, long owner, String name) {
            this.id = id;
            this.owner = owner;
            this.name = name;
            members.add(owner);
        }
    }

    /** A channel group (category) and its channels in order. */
    public static class Group {
        public final long id;
        public String title;
        public final List<Channel> channels = new ArrayList<>();

        Group(long id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    public static class Channel {
        public final long id;
        public String name;
        /** MD5 of the channel's password; "" when it has none */
        public String passwordMd = "";

        Channel(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** A join request of uid to a planet with apply_mode 1, until the owner settles it. */
    public static class Apply {
        public final long uid;
        public final long serverId;
        public final String reason;

        Apply(long uid, long serverId, String reason) {
            this.uid = uid;
            this.serverId = serverId;
            this.reason = reason;
        }
    }

    /** A room card of the planet home's room_recommend, as the operators set it (voice_room_id is a string). */
    public static class RoomCard {
        public final String voiceRoomId;
        public final String name;

        public RoomCard(String voiceRoomId, String name) {
            this.voiceRoomId = voiceRoomId;
            this.name = name;
        }
    }

    public final Map<Long, Planet> planets = new LinkedHashMap<>();
    public final List<RoomCard> recommendRooms = new ArrayList<>();
    public final List<Apply> applies = new ArrayList<>();
    private long nextId = 7000;

    /** A new planet of owner, with the default group and channel. */
    public Planet create(long owner, String name) {
        Planet planet = new Planet(++nextId, owner, name);
        Group group = new Group(++nextId, "默认分组");
        group.channels.add(new Channel(++nextId, "大厅"));
        planet.groups.add(group);
        planets.put(planet.id, planet);
        return planet;
    }

    /** A new channel at the end of group; null when the planet has no such group. */
    public Channel addChannel(Planet planet, long groupId, String name) {
        for (Group group : planet.groups) {
            if (group.id == groupId) {
                Channel channel = new Channel(++nextId, name);
                group.channels.add(channel);
                return channel;
            }
        }
        return null;
    }

    /** A new (empty) channel group at the end of planet. */
    public Group addGroup(Planet planet, String title) {
        Group group = new Group(++nextId, title);
        planet.groups.add(group);
        return group;
    }

    /** Removes the channel from its group; the planet that held it, or null when no planet has it. */
    public Planet deleteChannel(long channelId) {
        for (Planet planet : planets.values()) {
            for (Group group : planet.groups) {
                if (group.channels.removeIf(channel -> channel.id == channelId)) {
                    return planet;
                }
            }
        }
        return null;
    }
}
