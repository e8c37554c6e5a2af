package localserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for a user's extras, from {@link UserExtrasState}: the daily sign-in
 * (GET api/auth/sign/in: SignInData of the week, status 1 once signed today; POST: signs in, puts the day's reward
 * into the backpack and answers it, 1001 when already signed today; the profile's sign_in_status), the garage (api/auth/user/garage/info, target_uid (0: the caller), page,
 * page_size: a page of GarageInfoBean; 1001 for an unknown user), the highlight time (GET api/auth/highlight/time,
 * target_uid: HighlightTimeBean, a view of another user's counts; POST praises him, once a day, else 1001) and the
 * system avatars (api/auth/avatars: a list of urls), the new-user tasks (GET api/auth/active/task: NewUserTask, no
 * task lists when the user has none; PUT type: takes a FINISH task's reward, 1001 otherwise). The voice sounds go out in the init info ({@link StartRoutes}).
 */
final class UserExtrasRoutes {

    private UserExtrasRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;
        UserExtrasState extras = state.userExtras;

        server.route("api/auth/sign/in", request -> {
            long uid = request.account().uid;
            if ("POST".equals(request.method)) {
                if (extras.signedToday(uid)) {
                    throw new ServerError(1001, "signed in today already");
                }
                int day = extras.signedDays.getOrDefault(uid, 0) % extras.signInRewards.size() + 1;
                extras.signedDays.put(uid, day);
                extras.lastSignIn.put(uid, LocalDate.now());
                state.backPack.add(uid, extras.signInRewards.get(day - 1), extras.signInRewardTypes.get(day - 1), 1);
                List<Object> rewards = new ArrayList<>();
                rewards.add(reward(extras.signInRewards.get(day - 1), 1));
                return rewards;
            }
            boolean signed = extras.signedToday(uid);
            int days = extras.signedDays.getOrDefault(uid, 0);
            List<Object> rewards = new ArrayList<>();
            for (int i = 0; i < extras.signInRewards.size(); i++) {
                rewards.add(reward(extras.signInRewards.get(i), i < days ? 1 : 0));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("day", signed ? days : days % extras.signInRewards.size() + 1);
            data.put("status", signed ? 1 : 0);
            data.put("title", "Daily sign-in");
            data.put("desc", "Signed in " + days + " days");
            data.put("rewards", rewards);
            return data;
        });

        server.route("api/auth/user/garage/info", request -> {
            long uid = request.account().uid;
            long target = request.longParam("target_uid", 0);
            if (target == 0) {
                target = uid;
            }
            if (!state.accounts.containsKey(target)) {
                throw new ServerError(1001, "no such user");
            }
            List<Object> rows = new ArrayList<>();
            for (UserExtrasState.Car car : extras.cars(target)) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("icon_url", car.icon);
                json.put("name", car.name);
                json.put("svga_anim_url", car.svga);
                rows.add(json);
            }
            request.params.putIfAbsent("size", request.param("page_size"));
            return request.page(rows, 20);
        });

        server.route("api/auth/highlight/time", request -> {
            ServerState.Account caller = request.account();
            long target = request.longParam("target_uid", caller.uid);
            ServerState.Account account = state.accounts.get(target);
            if (account == null) {
                throw new ServerError(1001, "no such user");
            }
            UserExtrasState.Highlight highlight = extras.highlight(target);
            String who = caller.nickname == null ? String.valueOf(caller.uid) : caller.nickname;
            if ("POST".equals(request.method)) {
                if (target == caller.uid || !highlight.praisedBy.add(caller.uid + "/" + LocalDate.now())) {
                    throw new ServerError(1001, "You have praised today");
                }
                highlight.praises++;
                highlight.records.add(0, UserExtrasState.record("PRAISE", who + " praised you"));
            } else if (target != caller.uid) {
                highlight.views++;
                highlight.records.add(0, UserExtrasState.record("VIEW", who + " viewed you"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("view", highlight.views);
            data.put("praise", highlight.praises);
            data.put("records", new ArrayList<>(highlight.records));
            return data;
        });

        server.route("api/auth/active/task", request -> {
            long uid = request.account().uid;
            List<UserExtrasState.Task> tasks = extras.tasks.get(uid);
            if ("PUT".equals(request.method)) {
                String type = request.require("type");
                for (UserExtrasState.Task task : tasks == null ? List.<UserExtrasState.Task>of() : tasks) {
                    if (task.type.equals(type) && "FINISH".equals(task.status)) {
                        task.status = "REWARD";
                        return true;
                    }
                }
                throw new ServerError(1001, "task not finished");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("expire_time", System.currentTimeMillis() + 3 * 24 * 3600 * 1000L);
            if (tasks != null && !tasks.isEmpty()) {
                List<Object> active = new ArrayList<>();
                for (UserExtrasState.Task task : tasks) {
                    Map<String, Object> json = new LinkedHashMap<>();
                    json.put("name", task.name);
                    json.put("scheme", "dbeat://me/sign_in");
                    json.put("type", task.type);
                    json.put("status", task.status);
                    json.put("reward_info", List.of(reward(task.reward, 0)));
                    active.add(json);
                }
                data.put("active_task", active);
                data.put("stay_task", new ArrayList<>());
            }
            return data;
        });

        server.route("api/auth/avatars", request -> {
            request.account();
            return new ArrayList<>(extras.avatars);
        });
    }

    private static Map<String, Object> reward(String name, int status) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("icon", "");
        json.put("name", name);
        json.put("status", status);
        json.put("title", name);
        return json;
    }
}
