/*
 * Registers the handlers for notes, greetings and the chat-up tab on the LocalServer. Every
 * handler reads and changes the one NotesState the server holds, so a change made through one
 * route shows up on the next call to any other. The per-day bottle counters come from
 * notes.left(uid). Fishing and a type-0 report lower the fish count, publishing lowers the throws,
 * and a type-1 report lowers the peeks. Publishing and both reports answer 403 once their count is
 * at zero, while fishing then just returns an empty list. Notes, strategies and chat-ups all take
 * their ids from the same notes.nextId counter.
 */
package localserver;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.NIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for small notes (drift bottles: fish, throw, reply, peek/report), greetings
 * (sollatix: strategy, on/off, records) and the chat-up tab (sollatix v2), all from {@link NotesState}.
 */
final class NotesRoutes {

    /** longest text of a note, as the throw screen allows */
    static final int NOTE_MAX_LENGTH = 50;

    private NotesRoutes() {
    }

    static void register(LocalServer server) {
        NotesState notes = server.state.notes;

        // GET: unseen notes of other accounts, at most as many as fishes left; the first one is fished (count -1).
        server.route("api/auth/bottle/fishing", request -> {
            long uid = request.account().uid;
            MainScreenState.BottleDay left = notes.left(uid);
            List<Map<String, Object>> list = new ArrayList<>();
            for (NotesState.Note note : notes.notes) {
                if (list.size() < left.fished && note.uid != uid && !note.seenBy.contains(uid)
                        && !note.reportedBy.contains(uid)) {
                    list.add(noteBean(server.state, note));
                }
            }
            if (!list.isEmpty()) {
                notes.note((long) list.get(0).get("id")).seenBy.add(uid);
                left.fished--;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", left.fished);
            data.put("bottle_list", list);
            return data;
        });

        // POST body IssueWelreRaBody: throws a text (<= 50 characters) or voice note (throws left -1).
        server.route("api/auth/bottle/publish", request -> {
            long uid = request.account().uid;
            MainScreenState.BottleDay left = notes.left(uid);
            String text = request.param("text_content");
            String voice = request.param("voice_url");
            if ((text == null || text.trim().isEmpty()) && (voice == null || voice.isEmpty())) {
                throw new ServerError(400, "the note is empty");
            }
            if (text != null && text.length() > NOTE_MAX_LENGTH) {
                throw new ServerError(400, "a note holds at most " + NOTE_MAX_LENGTH + " characters");
            }
            if (left.published <= 0) {
                throw new ServerError(403, "no throws left today");
            }
            NotesState.Note note = new NotesState.Note();
            note.id = notes.nextId++;
            note.uid = uid;
            note.text_content = text;
            note.voice_url = voice;
            note.voice_duration = request.longParam("voice_duration", 0);
            note.content_md5 = request.param("content_md5");
            note.content_size = request.longParam("content_size", 0);
            notes.notes.add(note);
            left.published--;
            return null;
        });

        // GET type 0 + bottle_id: the next note is fished (count -1); type 1: a peek (peeks -1); type 2 + bottle_id:
        // the note is reported and not shown to this account again.
        server.route("api/auth/bottle/report", request -> {
            long uid = request.account().uid;
            MainScreenState.BottleDay left = notes.left(uid);
            long type = request.longParam("type", -1);
            if (type == 1) {
                if (left.peeked <= 0) {
                    throw new ServerError(403, "no peeks left today");
                }
                left.peeked--;
                return null;
            }
            NotesState.Note note = notes.note(request.longParam("bottle_id", 0));
            if (note == null) {
                throw new ServerError(404, "no such note");
            }
            if (type == 0) {
                if (left.fished <= 0) {
                    throw new ServerError(403, "no fishes left today");
                }
                if (note.seenBy.add(uid)) {
                    left.fished--;
                }
            } else {
                note.reportedBy.add(uid);
            }
            return null;
        });

        // POST body IssueWelreRaBody: replies to note {id}; the reply reaches its thrower as a chat message.
        server.route("api/auth/bottle/reply/", request -> {
            ServerState.Account account = request.account();
            NotesState.Note note = notes.note(idInPath(request));
            if (note == null) {
                throw new ServerError(404, "no such note");
            }
            String text = request.param("text_content");
            String voice = request.param("voice_url");
            NIMMessage message;
            if (text != null && !text.trim().isEmpty()) {
                message = (NIMMessage) MessageBuilder.createTextMessage(String.valueOf(note.uid), SessionTypeEnum.P2P, text);
            } else if (voice != null && !voice.isEmpty()) {
                message = (NIMMessage) MessageBuilder.createAudioMessage(String.valueOf(note.uid), SessionTypeEnum.P2P,
                        new java.io.File(voice), request.longParam("voice_duration", 0) * 1000);
                ((AudioAttachment) message.getAttachment()).setUrl(voice);
            } else {
                throw new ServerError(400, "the reply is empty");
            }
            message.setFromAccount(String.valueOf(account.uid));
            message.setDirect(MsgDirectionEnum.Out);
            NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, System.currentTimeMillis());
            return null;
        });

        // GET: the account's greetings strategy (GreetingStrategyListBean) and how many greetings went out today (progress_desc).
        // There is no reviewer here: a strategy waiting for review passes when it is next read.
        server.route("api/auth/sollatix/home", request -> {
            long uid = request.account().uid;
            NotesState.Strategy strategy = notes.strategies.get(uid);
            if (strategy != null && "TO_VERIFYED".equals(strategy.verify_status)) {
                strategy.verify_status = "VERIFYED";
            }
            int today = 0;
            for (NotesState.GreetRecord record : notes.greetRecords) {
                if (record.uid == uid && record.createTime >= startOfToday()) {
                    today++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", null);
            data.put("progress_desc", strategy == null ? null : String.valueOf(today));
            data.put("strategy", strategy);
            return data;
        });

        // POST body PostGreetingBody (messages): saves the strategy; exactly 3 messages.
        server.route("api/auth/sollatix/strategy", request -> {
            long uid = request.account().uid;
            List<Map<String, Object>> messages = messages(request.param("messages"));
            if (messages.size() != 3) {
                throw new ServerError(400, "a strategy holds exactly 3 messages");
            }
            NotesState.Strategy strategy = notes.strategies.get(uid);
            if (strategy == null) {
                strategy = new NotesState.Strategy();
                strategy.id = (int) notes.nextId++;
                notes.strategies.put(uid, strategy);
            }
            strategy.messages = messages;
            strategy.verify_status = "TO_VERIFYED";
            return strategy;
        });

        // POST: turns the strategy on (1) or off (0).
        server.route("api/auth/sollatix/strategy/switch/", request -> {
            NotesState.Strategy strategy = notes.strategies.get(request.account().uid);
            if (strategy == null) {
                throw new ServerError(404, "no strategy saved");
            }
            strategy.use_status = (int) idInPath(request);
            return null;
        });

        // GET: the greetings sent for the account (record_type TODAY: today's, HISTORY: all), a page (page, size);
        // DELETE: removes those of record_type, all of them (delete_type ALL) or those to target_uid (SINGLE), and answers
        // how many went.
        server.route("api/auth/sollatix/record", request -> {
            long uid = request.account().uid;
            boolean today = "TODAY".equals(request.param("record_type"));
            long since = today ? startOfToday() : 0;
            if ("DELETE".equals(request.method)) {
                boolean single = "SINGLE".equals(request.param("delete_type"));
                long target = request.longParam("target_uid", 0);
                int before = notes.greetRecords.size();
                notes.greetRecords.removeIf(record -> record.uid == uid && record.createTime >= since
                        && (!single || record.targetUid == target));
                return before - notes.greetRecords.size();
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (NotesState.GreetRecord record : notes.greetRecords) {
                ServerState.Account target = server.state.accounts.get(record.targetUid);
                if (record.uid == uid && record.createTime >= since && target != null) {
                    Map<String, Object> item = userBean(target);
                    item.put("id", record.id);
                    item.put("message", record.message);
                    item.put("create_time", record.createTime);
                    all.add(item);
                }
            }
            return page(all, (int) request.longParam("page", 1), (int) request.longParam("size", 20));
        });

        // GET: the chat-up tab's head (ChatUpTabHomeBean): own content, matches left, users and the first page.
        server.route("api/auth/sollatix/v2/home", request -> {
            long uid = request.account().uid;
            NotesState.ChatUp own = notes.chatUps.get(uid);
            List<Map<String, Object>> users = chatUpUsers(server.state, notes, uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", own == null ? null : own.content);
            data.put("count", notes.matchesLeft.getOrDefault(uid, notes.matchesPerDay));
            data.put("user_count", users.size());
            data.put("list", page(users, 1, 20));
            return data;
        });

        // GET page: the accounts with a chat-up content (BasePageBean<ChatUpTabListBean>) and the time of the
        // answer (timestamp), which the app sends back with the next page.
        server.route("api/auth/sollatix/v2/list", request -> {
            long uid = request.account().uid;
            Map<String, Object> data = page(chatUpUsers(server.state, notes, uid), (int) request.longParam("page", 1), 20);
            data.put("timestamp", System.currentTimeMillis());
            return data;
        });

        // POST body content: sets the account's chat-up content (CreateChatUpContentBean).
        server.route("api/auth/sollatix/v2/create", request -> {
            long uid = request.account().uid;
            String content = request.require("content").trim();
            if (content.isEmpty()) {
                throw new ServerError(400, "missing content");
            }
            NotesState.ChatUp chatUp = new NotesState.ChatUp();
            chatUp.id = notes.nextId++;
            chatUp.uid = uid;
            chatUp.content = content;
            notes.chatUps.put(uid, chatUp);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", chatUp.id);
            data.put("verify_id", chatUp.id);
            data.put("content", chatUp.content);
            data.put("status", chatUp.status);
            data.put("create_time", chatUp.createTime);
            return data;
        });

        // POST: one match (matches left -1): the accounts with a chat-up content (VerifyChatUpBean).
        server.route("api/auth/sollatix/v2/match", request -> {
            long uid = request.account().uid;
            int count = notes.matchesLeft.getOrDefault(uid, notes.matchesPerDay);
            List<Long> uids = new ArrayList<>();
            if (count > 0) {
                for (NotesState.ChatUp chatUp : notes.chatUps.values()) {
                    if (chatUp.uid != uid) {
                        uids.add(chatUp.uid);
                    }
                }
                count--;
                notes.matchesLeft.put(uid, count);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", count);
            data.put("uids", uids);
            return data;
        });

        // POST: a content drawn from the operators' list (RandomChatUpContentBean).
        server.route("api/auth/sollatix/v2/random", request -> {
            request.account();
            if (notes.randomContents.isEmpty()) {
                throw new ServerError(404, "no contents to draw from");
            }
            List<String> contents = new ArrayList<>(notes.randomContents);
            Collections.shuffle(contents);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", contents.get(0));
            return data;
        });
    }

    private static long idInPath(ServerRequest request) throws ServerError {
        try {
            return Long.parseLong(request.path.substring(request.path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            throw new ServerError(400, "bad id in " + request.path);
        }
    }

    /** The note as the app's WelreRaBean reads it, with its thrower's profile. */
    private static Map<String, Object> noteBean(ServerState state, NotesState.Note note) {
        ServerState.Account thrower = state.accounts.get(note.uid);
        Map<String, Object> bean = thrower == null ? new LinkedHashMap<>() : userBean(thrower);
        bean.put("id", note.id);
        bean.put("uid", note.uid);
        bean.put("text_content", note.text_content);
        bean.put("voice_url", note.voice_url);
        bean.put("voice_duration", note.voice_duration);
        bean.put("content_md5", note.content_md5);
        bean.put("content_size", note.content_size);
        bean.put("currentPlayProgress", 0);
        return bean;
    }

    private static long startOfToday() {
        return java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static Map<String, Object> userBean(ServerState.Account account) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", account.uid);
        bean.put("accid", String.valueOf(account.uid));
        bean.put("nick_name", account.nickname);
        bean.put("avatar", account.avatar);
        bean.put("sex", account.gender);
        bean.put("age", age(account.birthday));
        return bean;
    }

    private static int age(String birthday) {
        try {
            return java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static List<Map<String, Object>> chatUpUsers(ServerState state, NotesState notes, long uid) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (NotesState.ChatUp chatUp : notes.chatUps.values()) {
            ServerState.Account account = state.accounts.get(chatUp.uid);
            if (chatUp.uid != uid && account != null) {
                Map<String, Object> item = userBean(account);
                item.put("status", chatUp.content);
                item.put("match_status", 0);
                item.put("last_active_time", chatUp.createTime);
                users.add(item);
            }
        }
        return users;
    }

    /** A BasePageBean of items: page (from 1) of size pageSize. */
    private static Map<String, Object> page(List<Map<String, Object>> items, int page, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page_index", Math.max(page, 1));
        data.put("page_size", size);
        data.put("total", items.size());
        data.put("total_page", (items.size() + size - 1) / size);
        data.put("has_next", from + size < items.size());
        data.put("content", new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()))));
        return data;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> messages(String json) throws ServerError {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            return new com.google.gson.Gson().fromJson(json, List.class);
        } catch (RuntimeException e) {
            throw new ServerError(400, "bad messages");
        }
    }
}
