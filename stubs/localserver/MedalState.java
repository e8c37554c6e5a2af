package localserver;

import java.util.ArrayList;
import java.util.List;

/**
 * What the local server keeps for {@link MedalRoutes}: a user's medals are the MEDAL items of his backpack
 * ({@link BackPackState}); using one (api/auth/back_packs/use) wears it, and the others he holds come off.
 */
public class MedalState {

    private final BackPackState backPack;

    public MedalState(BackPackState backPack) {
        this.backPack = backPack;
    }

    /** Puts the medal (by name) into uid's backpack, not worn (as an award would). */
    public synchronized BackPackState.Item add(long uid, String name) {
        BackPackState.Item item = backPack.add(uid, name, "MEDAL", 1);
        item.amount = 1;
        item.giveStatus = 0;
        if (item.dataStatus.isEmpty()) {
            item.dataStatus = "NOT_USE";
        }
        return item;
    }

    /** uid's medals, in the order received. */
    public synchronized List<BackPackState.Item> of(long uid) {
        return backPack.of(uid, "MEDAL");
    }

    /** Wears the medal; uid's other medals come off. */
    public synchronized void wear(BackPackState.Item medal) {
        for (BackPackState.Item item : of(medal.uid)) {
            item.dataStatus = item == medal ? "USING" : "NOT_USE";
        }
    }

    /** uid's worn medals. */
    public synchronized List<BackPackState.Item> worn(long uid) {
        List<BackPackState.Item> list = new ArrayList<>();
        for (BackPackState.Item item : of(uid)) {
            if ("USING".equals(item.dataStatus)) {
                list.add(item);
            }
        }
        return list;
    }
}
