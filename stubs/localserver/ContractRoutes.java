package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for contracts, from {@link ContractState}: a user's wall (GET api/auth/contract,
 * target_uid: ContractWalWrapper), answering an offer (POST {id, status}), operating one (PUT {id, operate}: 0/2
 * default, 3/4 hide, 5/6 level hide, 1 apply to end, 7 end by force for {@link ContractState#FORCE_REMOVE} diamonds,
 * 6600 when short), answering an application to end (PUT /apply {id, status}), buying a place (POST /positions),
 * one contract (GET /{targetUid}), the card (GET /card, relation_id: ContractDetailBean), and setting a love name
 * (POST /loveName) or the oath (POST /oath), by either side.
 */
final class ContractRoutes {

    private static final String PATH = "api/auth/contract";

    private ContractRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;
        ContractState contracts = state.contract;

        server.route(PATH, request -> {
            long uid = request.account().uid;
            if ("GET".equals(request.method)) {
                return wall(state, request.longParam("target_uid", uid), uid);
            }
            ContractState.Contract contract = own(contracts, request, uid);
            if ("POST".equals(request.method)) {
                if (contract.status != 0 || contract.receiver != uid) {
                    throw new ServerError(1001, "no such offer");
                }
                contract.status = "1".equals(request.param("status")) ? 1 : 2;
                return true;
            }
            switch ((int) request.longParam("operate", -1)) {
                case 0: contract.isDefault = 2; break;
                case 2: contract.isDefault = 0; break;
                case 3: contract.isHide = 1; break;
                case 4: contract.isHide = 0; break;
                case 5: contract.isLevelHide = 1; break;
                case 6: contract.isLevelHide = 0; break;
                case 1: contract.removeApplicant = uid; break;
                case 7:
                    PayState.Wallet wallet = state.pay.wallet(uid);
                    if (wallet.diamond < ContractState.FORCE_REMOVE) {
                        throw new ServerError(GiftRoutes.DIAMONDS_SHORT, "not enough diamonds");
                    }
                    wallet.diamond -= ContractState.FORCE_REMOVE;
                    contract.status = 2;
                    break;
                default:
                    throw new ServerError(400, "unknown operate");
            }
            return true;
        });

        // the other side answers an application to end: status 1 ends it
        server.route(PATH + "/apply", request -> {
            long uid = request.account().uid;
            ContractState.Contract contract = own(contracts, request, uid);
            if (contract.removeApplicant == 0 || contract.removeApplicant == uid) {
                throw new ServerError(1001, "no application to end this contract");
            }
            if ("1".equals(request.param("status"))) {
                contract.status = 2;
            }
            contract.removeApplicant = 0;
            return true;
        });

        server.route(PATH + "/positions", request -> {
            long uid = request.account().uid;
            PayState.Wallet wallet = state.pay.wallet(uid);
            if (wallet.diamond < ContractState.UNLOCK_PRICE) {
                throw new ServerError(GiftRoutes.DIAMONDS_SHORT, "not enough diamonds");
            }
            wallet.diamond -= ContractState.UNLOCK_PRICE;
            contracts.boughtPlaces.merge(uid, 1, Integer::sum);
            return true;
        });

        server.route(PATH + "/card", request -> {
            long uid = request.account().uid;
            ContractState.Contract contract = contracts.contracts.get(request.longParam("relation_id", 0));
            if (contract == null || contract.status != 1) {
                throw new ServerError(1001, "no such contract");
            }
            // the viewer's side on the left when he is in it
            boolean receiverLeft = contract.receiver == uid;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", contract.id);
            data.put("create_time", contract.createTime);
            data.put("is_default", contract.isDefault);
            data.put("is_hide", contract.isHide);
            data.put("is_level_hide", contract.isLevelHide);
            data.put("oath", contract.oath);
            data.put("level", level());
            data.put("left_user", user(state, contract, receiverLeft ? contract.receiver : contract.sender));
            data.put("right_user", user(state, contract, receiverLeft ? contract.sender : contract.receiver));
            data.put("tasks", new ArrayList<>());
            return data;
        });

        // the caller names the other side
        server.route(PATH + "/loveName", request -> {
            long uid = request.account().uid;
            ContractState.Contract contract = own(contracts, request, uid);
            String name = request.require("love_name");
            if (contract.sender == uid) {
                contract.senderLoveName = name;
            } else {
                contract.receiverLoveName = name;
            }
            return "";
        });

        server.route(PATH + "/oath", request -> {
            ContractState.Contract contract = own(contracts, request, request.account().uid);
            contract.oath = request.require("oath");
            return "";
        });

        // GET {targetUid}: the caller's contract with that user
        server.route(PATH + "/", request -> {
            long uid = request.account().uid;
            long target;
            try {
                target = Long.parseLong(request.path.substring(PATH.length() + 1));
            } catch (NumberFormatException e) {
                throw new ServerError(404, "no such endpoint: " + request.path);
            }
            for (ContractState.Contract contract : contracts.of(uid)) {
                if (contract.other(uid) == target) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("id", contract.id);
                    return data;
                }
            }
            throw new ServerError(1001, "no such contract");
        });
    }

    /** The caller's contract id (offered to him or accepted), else 1001. */
    private static ContractState.Contract own(ContractState contracts, ServerRequest request, long uid)
            throws ServerError {
        ContractState.Contract contract = contracts.contracts.get(request.longParam("id", 0));
        if (contract == null || contract.status == 2 || (contract.sender != uid && contract.receiver != uid)) {
            throw new ServerError(1001, "no such contract");
        }
        return contract;
    }

    /** uid's wall as viewer sees it (ContractWalWrapper): the contracts, hidden ones only for uid himself. */
    static Map<String, Object> wall(ServerState state, long uid, long viewer) throws ServerError {
        if (!state.accounts.containsKey(uid)) {
            throw new ServerError(1001, "no such user");
        }
        List<Object> relations = relations(state, uid, uid == viewer);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("relations", relations);
        data.put("empty_position", Math.max(0, state.contract.places(uid) - relations.size()));
        data.put("unlock_position", ContractState.UNLOCK_PRICE);
        data.put("force_remove", ContractState.FORCE_REMOVE);
        return data;
    }

    /** uid's contracts as ContractInfoWrapper rows (the profile's contract_info too). */
    static List<Object> relations(ServerState state, long uid, boolean withHidden) {
        List<Object> relations = new ArrayList<>();
        for (ContractState.Contract contract : state.contract.of(uid)) {
            if (contract.isHide == 1 && !withHidden) {
                continue;
            }
            ServerState.Account other = state.accounts.get(contract.other(uid));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", contract.id);
            row.put("uid", other.uid);
            row.put("nick_name", other.nickname == null ? "" : other.nickname);
            row.put("avatar", other.avatar == null ? "" : other.avatar);
            row.put("create_time", contract.createTime);
            row.put("level", level());
            row.put("is_default", contract.isDefault);
            row.put("is_hide", contract.isHide);
            row.put("is_level_hide", contract.isLevelHide);
            row.put("type", 0);
            relations.add(row);
        }
        return relations;
    }

    private static Map<String, Object> user(ServerState state, ContractState.Contract contract, long uid) {
        ServerState.Account account = state.accounts.get(uid);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", uid);
        user.put("nick_name", account.nickname == null ? "" : account.nickname);
        user.put("avatar", account.avatar == null ? "" : account.avatar);
        // the name the other side gave this user
        user.put("love_name", uid == contract.receiver ? contract.senderLoveName : contract.receiverLoveName);
        user.put("voice_room_id", 0);
        return user;
    }

    private static Map<String, Object> level() {
        Map<String, Object> level = new LinkedHashMap<>();
        level.put("level", 1);
        level.put("current", 0);
        level.put("next_level", 100);
        level.put("name", "Friends");
        level.put("experience", "0");
        return level;
    }
}
