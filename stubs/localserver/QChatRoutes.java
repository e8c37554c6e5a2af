/*
 * Wires the QChat endpoints into LocalServer. register takes the shared ServerState and its
 * QChatState once, and every route closure reads and changes those same objects. Routes that take
 * server_id resolve it through planet(), which turns a non-numeric or unknown id into 404, and the
 * owner-only ones compare the caller with planet.owner to give 403. star() renders a planet for
 * the detail, the page lists, home and the server update alike. A mode-1 join request is kept in
 * qchat.applies, in a system message and in a notice. One settle handler serves both accept and
 * reject, telling them apart by the path's ending: it removes the request and stamps the
 * still-blank statuses of that applicant's system messages for the planet.
 */
package localserver;

import com.netease.nimlib.sdk.qchat.QChatMessageService;
import com.netease.nimlib.sdk.qchat.QChatServiceObserver;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints of QChat planets (QChatState) under api/auth/qchat/: creating a planet (its creator
 * owns it), the caller's planets, the recommended ones (HOT: most members, NEW: newest), a planet's detail, home and
 * visit (user_scheme.visitor 1 for a non-member), and joining: apply_mode 0 joins at once, 1 sends the owner a
 * QCHAT_MEMBER_APPLY system message that member/apply/accept or reject settles. A home's channel row has the
 * channel's latest message (the QChat message store) as its desc. The owner edits the planet (PUT
 * server: name of 1 to 5 characters, introduction, icon, cover, privacys: the OPEN item of FREE_JOIN/APPLY_JOIN sets
 * apply_mode), reads its privacy (server/{id}/privacy), dissolves it (DELETE server/{id}) and edits a channel (PUT
 * channel: name, password kept as MD5 in password_md, "" removes it); GET channel/{id}; a member leaves (member/leave).
 */
final class QChatRoutes {

    static final String PREFIX = "api/auth/qchat/";

    private QChatRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        QChatState qchat = all.qchat;

        // POST name, icon, cover, type: a new planet of the caller (QChatStarInfoBean).
        server.route(PREFIX + "server", request -> {
            ServerState.Account caller = request.account();
            if ("PUT".equals(request.method)) {
                return updateServer(all, qchat, caller, request);
            }
            if (!"POST".equals(request.method)) {
                throw new ServerError(405, "method not allowed");
            }
            QChatState.Planet planet = qchat.create(caller.uid, request.require("name"));
            planet.icon = request.require("icon");
            planet.cover = request.params.getOrDefault("cover", "");
            planet.type = request.params.getOrDefault("type", "OPEN");
            return star(all, planet);
        });

        // GET page, size: the caller's planets (BasePageBean of QChatStarInfoBean).
        server.route(PREFIX + "server/page", request -> {
            ServerState.Account caller = request.account();
            List<QChatState.Planet> mine = new ArrayList<>();
            for (QChatState.Planet planet : qchat.planets.values()) {
                if (planet.members.contains(caller.uid)) {
                    mine.add(planet);
                }
            }
            return page(all, mine, request);
        });

        // GET recommend_type (HOT or NEW), page, size: the planets to find.
        server.route(PREFIX + "recommend/feeds", request -> {
            request.account();
            List<QChatState.Planet> list = new ArrayList<>(qchat.planets.values());
            if ("HOT".equals(request.param("recommend_type"))) {
                list.sort(Comparator.comparingInt(p -> -p.members.size()));
            } else {
                list.sort(Comparator.comparingLong(p -> -p.id));
            }
            return page(all, list, request);
        });

        // GET server/{id}/detail (QChatStarInfoBean); server/{id}/home and /visit (QChatStarHomeInfoBean).
        server.route(PREFIX + "server/", request -> {
            ServerState.Account caller = request.account();
            String[] parts = request.path.substring((PREFIX + "server/").length()).split("/");
            QChatState.Planet planet = planet(qchat, parts[0]);
            String what = parts.length > 1 ? parts[1] : "";
            if ("DELETE".equals(request.method) || "privacy".equals(what)) {
                return serverSettings(qchat, caller, planet, request.method);
            }
            if ("detail".equals(what)) {
                return star(all, planet);
            }
            if (!"home".equals(what) && !"visit".equals(what)) {
                throw new ServerError(404, "no such endpoint: " + request.path);
            }
            List<Map<String, Object>> sorts = new ArrayList<>();
            List<Map<String, Object>> groups = new ArrayList<>();
            for (QChatState.Group group : planet.groups) {
                List<Long> ids = new ArrayList<>();
                List<Map<String, Object>> channels = new ArrayList<>();
                for (QChatState.Channel channel : group.channels) {
                    ids.add(channel.id);
                    Map<String, Object> json = new LinkedHashMap<>();
                    json.put("serverId", planet.id);
                    json.put("categoryId", group.id);
                    json.put("channelId", channel.id);
                    json.put("name", channel.name);
                    json.put("number", 0);
                    QChatMessage latest = QChatMessageService.latest(planet.id, channel.id);
                    json.put("desc", latest == null ? "" : latest.getContent());
                    channels.add(json);
                }
                sorts.add(Map.of("category_id", group.id, "channel_ids", ids));
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("category_id", group.id);
                json.put("title", group.title);
                json.put("list", channels);
                groups.add(json);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("server", star(all, planet));
            data.put("user_scheme", Map.of("visitor", planet.members.contains(caller.uid) ? 0 : 1));
            data.put("sorts", sorts);
            data.put("list", groups);
            return data;
        });

        // GET: the planet home (HomePageBean): the operators' room cards, then the planets the caller has not joined.
        server.route(PREFIX + "home", request -> {
            ServerState.Account caller = request.account();
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (QChatState.RoomCard card : qchat.recommendRooms) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("voice_room_id", card.voiceRoomId);
                json.put("name", card.name);
                rooms.add(json);
            }
            List<QChatState.Planet> others = new ArrayList<>();
            for (QChatState.Planet planet : qchat.planets.values()) {
                if (!planet.members.contains(caller.uid)) {
                    others.add(planet);
                }
            }
            others.sort(Comparator.comparingInt(p -> -p.members.size()));
            List<Map<String, Object>> stars = new ArrayList<>();
            for (QChatState.Planet planet : others.subList(0, Math.min(6, others.size()))) {
                stars.add(star(all, planet));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("top_ad_list", new ArrayList<>());
            data.put("sec_ad_list", new ArrayList<>());
            data.put("recommend_sort", List.of("room_recommend", "qchat_recommend"));
            data.put("room_recommend", rooms);
            data.put("qchat_recommend", stars);
            return data;
        });

        // POST server_id, category_id, name (the owner): a new channel at the end of the group (QChatChannelInfoBean).
        server.route(PREFIX + "channel", request -> {
            ServerState.Account caller = request.account();
            if ("PUT".equals(request.method)) {
                return updateChannel(qchat, caller, request);
            }
            QChatState.Planet planet = planet(qchat, request.require("server_id"));
            if (!"POST".equals(request.method)) {
                throw new ServerError(405, "method not allowed");
            }
            if (planet.owner != caller.uid) {
                throw new ServerError(403, "not the owner");
            }
            long groupId = request.longParam("category_id", 0);
            QChatState.Channel channel = qchat.addChannel(planet, groupId, request.require("name"));
            if (channel == null) {
                throw new ServerError(404, "no such group");
            }
            return channel(planet, groupId, channel);
        });

        // DELETE channel/{id} (the owner): the channel goes, and the QChat server tells its members (CHANNEL_REMOVE).
        server.route(PREFIX + "channel/", request -> {
            ServerState.Account caller = request.account();
            if ("GET".equals(request.method)) {
                return findChannel(qchat, request.path.substring((PREFIX + "channel/").length()));
            }
            if (!"DELETE".equals(request.method)) {
                throw new ServerError(405, "method not allowed");
            }
            long channelId = Long.parseLong(request.path.substring((PREFIX + "channel/").length()));
            QChatState.Planet planet = null;
            for (QChatState.Planet each : qchat.planets.values()) {
                for (QChatState.Group group : each.groups) {
                    for (QChatState.Channel channel : group.channels) {
                        planet = channel.id == channelId ? each : planet;
                    }
                }
            }
            if (planet == null) {
                throw new ServerError(404, "no such channel");
            }
            if (planet.owner != caller.uid) {
                throw new ServerError(403, "not the owner");
            }
            qchat.deleteChannel(channelId);
            QChatServiceObserver.channelRemoved(planet.id, channelId);
            return "";
        });

        // PUT server_id, category_ids [{category_id, channel_ids}] (the owner): the channels' new order and groups.
        server.route(PREFIX + "server/sort", request -> {
            ServerState.Account caller = request.account();
            QChatState.Planet planet = planet(qchat, request.require("server_id"));
            if (planet.owner != caller.uid) {
                throw new ServerError(403, "not the owner");
            }
            Map<Long, QChatState.Channel> channels = new LinkedHashMap<>();
            Map<Long, QChatState.Group> groups = new LinkedHashMap<>();
            for (QChatState.Group group : planet.groups) {
                groups.put(group.id, group);
                for (QChatState.Channel channel : group.channels) {
                    channels.put(channel.id, channel);
                }
            }
            com.google.gson.JsonArray sorts = com.google.gson.JsonParser.parseString(request.require("category_ids")).getAsJsonArray();
            for (com.google.gson.JsonElement element : sorts) {
                com.google.gson.JsonObject sort = element.getAsJsonObject();
                QChatState.Group group = groups.get(sort.get("category_id").getAsLong());
                if (group == null) {
                    throw new ServerError(404, "no such group");
                }
                List<QChatState.Channel> order = new ArrayList<>();
                if (sort.has("channel_ids")) {
                    for (com.google.gson.JsonElement id : sort.getAsJsonArray("channel_ids")) {
                        QChatState.Channel channel = channels.remove(id.getAsLong());
                        if (channel == null) {
                            throw new ServerError(400, "unknown or repeated channel " + id);
                        }
                        order.add(channel);
                    }
                }
                group.channels.clear();
                group.channels.addAll(order);
            }
            return true;
        });

        // POST server_id, uid, msg: mode 0 joins the caller; mode 1 asks the owner (a system message, a notice).
        server.route(PREFIX + "member/apply", request -> {
            ServerState.Account caller = request.account();
            QChatState.Planet planet = planet(qchat, request.require("server_id"));
            if (planet.members.contains(caller.uid)) {
                throw new ServerError(400, "already a member");
            }
            if (planet.applyMode == 0) {
                planet.members.add(caller.uid);
                return null;
            }
            String reason = request.require("msg");
            qchat.applies.add(new QChatState.Apply(caller.uid, planet.id, reason));
            MessageState.SystemMessage message = new MessageState.SystemMessage(planet.owner, "SYSTEM_NOTICE");
            message.title = planet.name;
            message.content = caller.nickname + " asks to join " + planet.name;
            message.interactiveType = "QCHAT_MEMBER_APPLY";
            Map<String, Object> custom = new LinkedHashMap<>();
            custom.put("apply_uid", caller.uid);
            custom.put("event_id", message.createTime);
            custom.put("qchat_server_id", planet.id);
            custom.put("avatar", caller.avatar);
            custom.put("nick_name", caller.nickname);
            custom.put("reason", reason);
            custom.put("status", "");
            message.custom = new com.google.gson.Gson().toJson(custom);
            all.message.systemMessages.add(message);
            // the owner's Messages tab: its System notice row, unread until he reads them
            MainScreenState.Notice notice = new MainScreenState.Notice(planet.owner, message.messageType);
            notice.content = message.content;
            notice.url = "dbeat://message/system_message?type=" + message.messageType;
            all.main.notices.add(notice);
            return null;
        });

        // POST apply_uid, server_id, request_id (the notice's event_id; the owner): accept adds the applicant, reject
        // drops the request; either way the notices of that applicant's pending requests for it become ACCEPT or REJECT.
        LocalServer.Route settle = request -> {
            ServerState.Account caller = request.account();
            QChatState.Planet planet = planet(qchat, request.require("server_id"));
            long applicant = request.longParam("apply_uid", 0);
            if (planet.owner != caller.uid || !qchat.applies.removeIf(a -> a.uid == applicant && a.serverId == planet.id)) {
                throw new ServerError(400, "no such request");
            }
            if (request.path.endsWith("accept") && !planet.members.contains(applicant)) {
                planet.members.add(applicant);
            }
            for (MessageState.SystemMessage notice : all.message.systemMessages) {
                if (notice.uid == caller.uid && "QCHAT_MEMBER_APPLY".equals(notice.interactiveType)) {
                    com.google.gson.JsonObject custom = com.google.gson.JsonParser.parseString(notice.custom).getAsJsonObject();
                    if (custom.get("apply_uid").getAsLong() == applicant && custom.get("qchat_server_id").getAsLong() == planet.id
                            && custom.get("status").getAsString().isEmpty()) {
                        custom.addProperty("status", request.path.endsWith("accept") ? "ACCEPT" : "REJECT");
                        notice.custom = custom.toString();
                    }
                }
            }
            return "";
        };
        server.route(PREFIX + "member/leave", request -> leave(qchat, request.account(), request));
        server.route(PREFIX + "member/apply/accept", settle);
        server.route(PREFIX + "member/apply/reject", settle);
    }

    /** PUT server_id and any of name, introduction, icon, cover, privacys [{status, type}] (the owner): the planet. */
    private static Map<String, Object> updateServer(ServerState all, QChatState qchat, ServerState.Account caller,
                                                    ServerRequest request) throws ServerError {
        QChatState.Planet planet = planet(qchat, request.require("server_id"));
        if (planet.owner != caller.uid) {
            throw new ServerError(403, "not the owner");
        }
        String name = request.param("name");
        if (name != null && (name.isEmpty() || name.length() > 5)) {
            throw new ServerError(400, "the name takes 1 to 5 characters");
        }
        planet.name = name == null ? planet.name : name;
        planet.introduction = request.params.getOrDefault("introduction", planet.introduction);
        planet.icon = request.params.getOrDefault("icon", planet.icon);
        planet.cover = request.params.getOrDefault("cover", planet.cover);
        if (request.param("privacys") != null) {
            // the privacy items are the two ways to join: the OPEN one sets the apply mode
            for (com.google.gson.JsonElement element : com.google.gson.JsonParser.parseString(request.param("privacys")).getAsJsonArray()) {
                com.google.gson.JsonObject auth = element.getAsJsonObject();
                if ("OPEN".equals(auth.get("status").getAsString())) {
                    planet.applyMode = "APPLY_JOIN".equals(auth.get("type").getAsString()) ? 1 : 0;
                }
            }
        }
        return star(all, planet);
    }

    /** DELETE server/{id} (the owner dissolves the planet); GET server/{id}/privacy (QChatIdentifyDetailInfoBean). */
    private static Object serverSettings(QChatState qchat, ServerState.Account caller, QChatState.Planet planet,
                                         String method) throws ServerError {
        if (planet.owner != caller.uid) {
            throw new ServerError(403, "not the owner");
        }
        if ("DELETE".equals(method)) {
            qchat.planets.remove(planet.id);
            return null;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(Map.of("type", "FREE_JOIN", "title", "所有人可加入", "desc", "无需审核", "status", planet.applyMode == 0 ? "OPEN" : "CLOSE"));
        items.add(Map.of("type", "APPLY_JOIN", "title", "申请加入", "desc", "星主同意后加入", "status", planet.applyMode == 1 ? "OPEN" : "CLOSE"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("categorys", List.of(Map.of("title", "加入方式", "items", items)));
        data.put("member_number", planet.members.size());
        data.put("name", planet.name);
        data.put("role_id", 0);
        data.put("server_id", planet.id);
        return data;
    }

    /** PUT channel_id and name or password ("" removes it) (the owner): the channel (QChatChannelInfoBean). */
    private static Map<String, Object> updateChannel(QChatState qchat, ServerState.Account caller, ServerRequest request)
            throws ServerError {
        String id = request.require("channel_id");
        Map<String, Object> json = findChannel(qchat, id);
        QChatState.Planet planet = qchat.planets.get((Long) json.get("server_id"));
        if (planet.owner != caller.uid) {
            throw new ServerError(403, "not the owner");
        }
        for (QChatState.Group group : planet.groups) {
            for (QChatState.Channel channel : group.channels) {
                if (String.valueOf(channel.id).equals(id)) {
                    String name = request.param("name");
                    channel.name = name == null || name.isEmpty() ? channel.name : name;
                    String password = request.param("password");
                    channel.passwordMd = password == null ? channel.passwordMd : password.isEmpty() ? "" : md5(password);
                }
            }
        }
        return findChannel(qchat, id);
    }

    /** The channel with that id as QChatChannelInfoBean; 404 when no planet has it. */
    private static Map<String, Object> findChannel(QChatState qchat, String id) throws ServerError {
        for (QChatState.Planet planet : qchat.planets.values()) {
            for (QChatState.Group group : planet.groups) {
                for (QChatState.Channel channel : group.channels) {
                    if (String.valueOf(channel.id).equals(id)) {
                        return channel(planet, group.id, channel);
                    }
                }
            }
        }
        throw new ServerError(404, "no such channel");
    }

    /** POST server_id: the caller leaves the planet; its owner cannot. */
    private static Object leave(QChatState qchat, ServerState.Account caller, ServerRequest request) throws ServerError {
        QChatState.Planet planet = planet(qchat, request.require("server_id"));
        if (planet.owner == caller.uid || !planet.members.remove(caller.uid)) {
            throw new ServerError(400, "not a member who can leave");
        }
        return null;
    }

    private static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return String.format("%032x", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static QChatState.Planet planet(QChatState qchat, String id) throws ServerError {
        QChatState.Planet planet = null;
        try {
            planet = qchat.planets.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // not a planet id
        }
        if (planet == null) {
            throw new ServerError(404, "no such planet");
        }
        return planet;
    }

    /** A channel as QChatChannelInfoBean. */
    static Map<String, Object> channel(QChatState.Planet planet, long groupId, QChatState.Channel channel) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("category_id", groupId);
        json.put("channel_id", channel.id);
        json.put("create_time", planet.createTime);
        json.put("name", channel.name);
        json.put("server_id", planet.id);
        json.put("sync_mode", 0);
        json.put("topic", "");
        json.put("type", 0);
        json.put("uid", planet.owner);
        json.put("update_time", planet.createTime);
        json.put("view_mode", 0);
        json.put("password_md", channel.passwordMd);
        return json;
    }

    /** A planet as QChatStarInfoBean. */
    static Map<String, Object> star(ServerState all, QChatState.Planet planet) {
        ServerState.Account owner = all.accounts.get(planet.owner);
        Map<String, Object> ownerJson = new LinkedHashMap<>();
        ownerJson.put("uid", planet.owner);
        ownerJson.put("nick_name", owner == null ? "" : owner.nickname);
        ownerJson.put("avatar", owner == null ? "" : owner.avatar);
        List<String> avatars = new ArrayList<>();
        for (long uid : planet.members) {
            ServerState.Account member = all.accounts.get(uid);
            avatars.add(member == null || member.avatar == null ? "" : member.avatar);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("server_id", planet.id);
        json.put("uid", planet.owner);
        json.put("name", planet.name);
        json.put("icon", planet.icon);
        json.put("introduction", planet.introduction);
        json.put("cover", planet.cover);
        json.put("type", planet.type);
        json.put("apply_mode", planet.applyMode);
        json.put("create_time", planet.createTime);
        json.put("owner", ownerJson);
        json.put("member_avatars", avatars);
        json.put("member_number", planet.members.size());
        return json;
    }

    private static Map<String, Object> page(ServerState all, List<QChatState.Planet> list, ServerRequest request) {
        List<Map<String, Object>> content = new ArrayList<>();
        for (QChatState.Planet planet : list) {
            content.add(star(all, planet));
        }
        Map<String, Object> data = request.page(content, 15);
        data.put("timestamp", System.currentTimeMillis());
        return data;
    }
}
