package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The roles (identify groups) of QChat planets ({@link QChatRoleRoutes}, and the QChatRoleService stand-in, which reads
 * and changes the same roles): every planet has EVERYONE (all members) and CREATOR (the owner), then its CUSTOM roles
 * in priority order. A role allows or denies each of {@link #AUTHS}.
 */
public class QChatRoleState {

    /** The permission categories: a title, then type and title of each permission. */
    public static final String[][] AUTHS = {
            {"星球管理", "MANAGE_SERVER", "管理星球", "MANAGE_CHANNEL", "管理频道", "MANAGE_ROLE", "管理身份组",
                    "KICK_SERVER", "踢出成员"},
            {"消息", "SEND_MSG", "发送消息", "REMIND_EVERYONE", "@所有人"},
    };

    public static class Role {
        public final long id;
        public final long serverId;
        public final String type;
        public String name;
        public String icon = "";
        public final long createTime = System.currentTimeMillis();
        public long updateTime = createTime;
        /** permission type → "allow" or "deny" */
        public final Map<String, String> auths = new LinkedHashMap<>();
        /** the members of a CUSTOM role (CREATOR: the owner; EVERYONE: all members) */
        public final List<Long> members = new ArrayList<>();

        Role(long id, long serverId, String type, String name) {
            this.id = id;
            this.serverId = serverId;
            this.type = type;
            this.name = name;
            for (String[] category : AUTHS) {
                for (int i = 1; i < category.length; i += 2) {
                    boolean allow = "CREATOR".equals(type) || "SEND_MSG".equals(category[i]);
                    auths.put(category[i], allow ? "allow" : "deny");
                }
            }
        }
    }

    private final Map<Long, List<Role>> byPlanet = new LinkedHashMap<>();
    private long nextId = 90000;

    /** The planet's roles: EVERYONE, CREATOR, then the CUSTOM ones in priority order (made on first use). */
    public List<Role> roles(QChatState.Planet planet) {
        return byPlanet.computeIfAbsent(planet.id, id -> {
            List<Role> roles = new ArrayList<>();
            roles.add(new Role(++nextId, id, "EVERYONE", "所有人"));
            Role creator = new Role(++nextId, id, "CREATOR", "星主");
            creator.members.add(planet.owner);
            roles.add(creator);
            return roles;
        });
    }

    /** A new CUSTOM role at the end of planet's roles. */
    public Role create(QChatState.Planet planet, String name) {
        Role role = new Role(++nextId, planet.id, "CUSTOM", name);
        roles(planet).add(role);
        return role;
    }

    /** The role of planet with that id, or null. */
    public Role find(QChatState.Planet planet, long roleId) {
        for (Role role : roles(planet)) {
            if (role.id == roleId) {
                return role;
            }
        }
        return null;
    }

    /** Who holds role: all members for EVERYONE, the owner for CREATOR, else its own members. */
    public List<Long> members(QChatState.Planet planet, Role role) {
        return "EVERYONE".equals(role.type) ? planet.members
                : "CREATOR".equals(role.type) ? List.of(planet.owner) : role.members;
    }

    /** Drops uid from every role of planet (a member who leaves or is kicked). */
    public void leave(QChatState.Planet planet, long uid) {
        for (Role role : roles(planet)) {
            if ("CUSTOM".equals(role.type)) {
                role.members.remove(uid);
            }
        }
    }
}
