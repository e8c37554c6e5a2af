package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints of QChat planet roles (QChatRoleState) and members under api/auth/qchat/: the roles
 * (identify: GET lists, POST creates, PUT renames and sets the permissions, DELETE identify/{id}), a role's detail,
 * the custom roles' order (identify/priority), the member list's tabs (identify/bar) and kicking a member
 * (member/kick). Changes are the owner's only (403).
 */
final class QChatRoleRoutes {

    private static final String PREFIX = QChatRoutes.PREFIX;

    private QChatRoleRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        QChatRoleState roles = all.qchatRoles;

        // GET server_id: default_items (EVERYONE, CREATOR) and custom_items (QChatIdentifyBean); POST server_id, name:
        // a new custom role; PUT server_id, role_id, name, auths [{type, status}]: the role changed (QChatIdentifyInfoBean).
        server.route(PREFIX + "identify", request -> {
            ServerState.Account caller = request.account();
            QChatState.Planet planet = planet(all, request.require("server_id"));
            if ("GET".equals(request.method)) {
                List<Map<String, Object>> defaults = new ArrayList<>();
                List<Map<String, Object>> custom = new ArrayList<>();
                for (QChatRoleState.Role role : roles.roles(planet)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("name", role.name);
                    item.put("role_id", role.id);
                    item.put("type", role.type);
                    ("CUSTOM".equals(role.type) ? custom : defaults).add(item);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("default_items", defaults);
                data.put("custom_items", custom);
                return data;
            }
            owner(planet, caller);
            String name = request.require("name");
            if ("POST".equals(request.method)) {
                return info(roles.create(planet, name));
            }
            QChatRoleState.Role role = role(roles, planet, request.param("role_id"));
            role.name = name;
            if (request.param("auths") != null) {
                for (JsonElement element : JsonParser.parseString(request.param("auths")).getAsJsonArray()) {
                    JsonObject auth = element.getAsJsonObject();
                    String type = auth.get("type").getAsString();
                    if (role.auths.containsKey(type)) {
                        role.auths.put(type, "allow".equals(auth.get("status").getAsString()) ? "allow" : "deny");
                    }
                }
            }
            role.updateTime = System.currentTimeMillis();
            return info(role);
        });

        // PUT server_id, role_ids: the custom roles in this order.
        server.route(PREFIX + "identify/priority", request -> {
            ServerState.Account caller = request.account();
            QChatState.Planet planet = planet(all, request.require("server_id"));
            owner(planet, caller);
            List<QChatRoleState.Role> list = roles.roles(planet);
            List<QChatRoleState.Role> order = new ArrayList<>();
            JsonArray ids = JsonParser.parseString(request.require("role_ids")).getAsJsonArray();
            for (JsonElement id : ids) {
                QChatRoleState.Role role = roles.find(planet, id.getAsLong());
                if (role == null || !"CUSTOM".equals(role.type) || order.contains(role)) {
                    throw new ServerError(400, "unknown or repeated role " + id);
                }
                order.add(role);
            }
            list.removeAll(order);
            list.addAll(order);
            return null;
        });

        // GET uid, server_id: the member list's tabs (StarUserListTitleBarBean); member_admin 1 for the owner.
        server.route(PREFIX + "identify/bar", request -> {
            ServerState.Account caller = request.account();
            QChatState.Planet planet = planet(all, request.require("server_id"));
            List<Map<String, Object>> bar = new ArrayList<>();
            int sort = 0;
            for (QChatRoleState.Role role : roles.roles(planet)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", role.name);
                item.put("priority", sort);
                item.put("role_id", role.id);
                item.put("server_id", planet.id);
                item.put("sort", sort++);
                item.put("type", role.type);
                bar.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bar", bar);
            data.put("member_admin", planet.owner == caller.uid ? 1 : 0);
            data.put("server_id", planet.id);
            return data;
        });

        // DELETE identify/{id}?server_id (a custom role); GET identify/{id}/detail?server_id (QChatIdentifyDetailInfoBean).
        server.route(PREFIX + "identify/", request -> {
            ServerState.Account caller = request.account();
            QChatState.Planet planet = planet(all, request.require("server_id"));
            String[] parts = request.path.substring((PREFIX + "identify/").length()).split("/");
            QChatRoleState.Role role = role(roles, planet, parts[0]);
            if ("DELETE".equals(request.method)) {
                owner(planet, caller);
                if (!"CUSTOM".equals(role.type)) {
                    throw new ServerError(400, "a default role stays");
                }
                roles.roles(planet).remove(role);
                return "";
            }
            if (parts.length < 2 || !"detail".equals(parts[1])) {
                throw new ServerError(404, "no such endpoint: " + request.path);
            }
            List<Map<String, Object>> categories = new ArrayList<>();
            for (String[] category : QChatRoleState.AUTHS) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (int i = 1; i < category.length; i += 2) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("desc", "");
                    item.put("status", role.auths.get(category[i]));
                    item.put("title", category[i + 1]);
                    item.put("type", category[i]);
                    items.add(item);
                }
                categories.add(Map.of("title", category[0], "items", items));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("categorys", categories);
            data.put("member_number", roles.members(planet, role).size());
            data.put("name", role.name);
            data.put("role_id", role.id);
            data.put("server_id", planet.id);
            return data;
        });

        // POST kicked_uid, server_id (the owner): the member leaves the planet and its roles.
        server.route(PREFIX + "member/kick", request -> {
            ServerState.Account caller = request.account();
            QChatState.Planet planet = planet(all, request.require("server_id"));
            owner(planet, caller);
            long kicked = request.longParam("kicked_uid", 0);
            if (kicked == planet.owner || !planet.members.remove(kicked)) {
                throw new ServerError(400, "not a member");
            }
            roles.leave(planet, kicked);
            return null;
        });
    }

    private static QChatState.Planet planet(ServerState all, String id) throws ServerError {
        QChatState.Planet planet = null;
        try {
            planet = all.qchat.planets.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // not a planet id
        }
        if (planet == null) {
            throw new ServerError(404, "no such planet");
        }
        return planet;
    }

    private static QChatRoleState.Role role(QChatRoleState roles, QChatState.Planet planet, String id) throws ServerError {
        QChatRoleState.Role role = null;
        try {
            role = roles.find(planet, Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // not a role id
        }
        if (role == null) {
            throw new ServerError(404, "no such role");
        }
        return role;
    }

    private static void owner(QChatState.Planet planet, ServerState.Account caller) throws ServerError {
        if (planet.owner != caller.uid) {
            throw new ServerError(403, "not the owner");
        }
    }

    /** A role as QChatIdentifyInfoBean. */
    private static Map<String, Object> info(QChatRoleState.Role role) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("create_time", role.createTime);
        json.put("icon", role.icon);
        json.put("name", role.name);
        json.put("role_id", role.id);
        json.put("server_id", role.serverId);
        json.put("type", role.type);
        json.put("uid", 0);
        json.put("update_time", role.updateTime);
        return json;
    }
}
