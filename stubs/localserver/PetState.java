package localserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for pets: each user's pet (kind, name, hidden or shown), the kinds on offer and the
 * diamonds a change of kind costs.
 */
public class PetState {

    public static class Pet {
        public String key;
        public String name;
        /** 1 hidden, 0 shown */
        public int hide;

        Pet(String key, String name) {
            this.key = key;
            this.name = name;
        }
    }

    public static final List<String> KINDS = List.of("dog", "dragon", "tiger", "deer");
    public static final long CHANGE_PRICE = 500;

    public final Map<Long, Pet> pets = new HashMap<>();

    /** Gives uid a pet of the kind key named name (as adopting one would). */
    public synchronized Pet give(long uid, String key, String name) {
        Pet pet = new Pet(key, name);
        pets.put(uid, pet);
        return pet;
    }
}
