package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for pets (pet.api.PetApi), from {@link PetState}: home (the caller's pet with its one
 * stage, or the kinds on show when he has none), name, hide, and change (GET: price and kinds; POST {key}: a new kind
 * for {@link PetState#CHANGE_PRICE} diamonds, 6600 when short). A caller without a pet gets 1001 on name/hide/change.
 */
final class PetRoutes {

    static final String PATH = "api/auth/pet/";
    static final int NO_PET = 1001;

    private PetRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;
        PetState pets = state.pet;

        server.route(PATH + "home", request -> {
            PetState.Pet pet = pets.pets.get(request.account().uid);
            Map<String, Object> data = new LinkedHashMap<>();
            if (pet == null) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (String key : PetState.KINDS) {
                    items.add(pet(new PetState.Pet(key, key)));
                }
                data.put("show", Map.of("items", items, "url", ""));
                return data;
            }
            data.put("pet", pet(pet));
            data.put("own", List.of(Map.of("level", 1, "title", "Pet seat", "image", "")));
            data.put("lock", List.of(Map.of("level", 5, "title", "Entry effect", "image", "")));
            return data;
        });

        server.route(PATH + "name", request -> {
            own(pets, request).name = request.require("name");
            return true;
        });

        server.route(PATH + "hide", request -> {
            own(pets, request).hide = (int) request.longParam("hide", 0);
            return true;
        });

        server.route(PATH + "change", request -> {
            long uid = request.account().uid;
            PetState.Pet pet = own(pets, request);
            if (!"POST".equals(request.method)) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (String key : PetState.KINDS) {
                    items.add(Map.of("key", key, "name", key, "icon", "", "tag", ""));
                }
                return Map.of("diamond", PetState.CHANGE_PRICE, "items", items, "status", 1);
            }
            String key = request.require("key");
            if (!PetState.KINDS.contains(key)) {
                throw new ServerError(NO_PET, "no such pet");
            }
            PayState.Wallet wallet = state.pay.wallet(uid);
            synchronized (state.pay) {
                if (wallet.diamond < PetState.CHANGE_PRICE) {
                    throw new ServerError(GiftRoutes.DIAMONDS_SHORT, "钻石不足");
                }
                wallet.diamond -= PetState.CHANGE_PRICE;
            }
            pet.key = key;
            return true;
        });
    }

    private static PetState.Pet own(PetState pets, ServerRequest request) throws ServerError {
        PetState.Pet pet = pets.pets.get(request.account().uid);
        if (pet == null) {
            throw new ServerError(NO_PET, "no pet");
        }
        return pet;
    }

    private static Map<String, Object> pet(PetState.Pet pet) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("key", pet.key);
        row.put("name", pet.name);
        row.put("hide", pet.hide);
        row.put("tag", "");
        row.put("base_rgb", "#1b3228");
        row.put("images", List.of());
        row.put("stage_index", 0);
        row.put("level", Map.of("level", 1, "max_level", 10, "up_point", 100, "up_need_point", 40, "total_point", 60));
        row.put("stage", List.of(Map.of("images", List.of(), "min_level", 1, "max_level", 10, "stage_type", "CHILD",
                "unlock_image", "", "status", 1)));
        return row;
    }
}
