package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for {@link ContractRoutes}: the contracts between two users (offered by one, accepted
 * by the other; each side's love name for the other, the oath, the owner's show/default flags) and how many places
 * each user's wall has.
 */
public class ContractState {

    /** diamonds a forced end costs (the wall's force_remove) */
    public static final int FORCE_REMOVE = 100;
    /** diamonds one more place on the wall costs (the wall's unlock_position) */
    public static final int UNLOCK_PRICE = 520;

    /** One contract between sender and receiver. */
    public static class Contract {
        public final long id;
        public final long sender;
        public final long receiver;
        public final long createTime = System.currentTimeMillis();
        /** 0 offered, 1 accepted, 2 ended */
        public int status;
        /** the love name that the sender gave the receiver, and the other way round */
        public String senderLoveName = "";
        public String receiverLoveName = "";
        public String oath = "";
        public int isDefault;
        public int isHide;
        public int isLevelHide;
        /** the user who applied to end it, or 0 */
        public long removeApplicant;

        Contract(long id, long sender, long receiver) {
            this.id = id;
            this.sender = sender;
            this.receiver = receiver;
        }

        public long other(long uid) {
            return uid == sender ? receiver : sender;
        }
    }

    public final Map<Long, Contract> contracts = new LinkedHashMap<>();
    /** places bought beyond the free ones, per user */
    public final Map<Long, Integer> boughtPlaces = new LinkedHashMap<>();
    public static final int FREE_PLACES = 3;
    private long nextId = 1;

    /** sender offers receiver a contract (as the gift of a contract would). */
    public synchronized Contract offer(long sender, long receiver) {
        Contract contract = new Contract(nextId++, sender, receiver);
        contracts.put(contract.id, contract);
        return contract;
    }

    /** A contract that both have accepted. */
    public synchronized Contract accepted(long sender, long receiver) {
        Contract contract = offer(sender, receiver);
        contract.status = 1;
        return contract;
    }

    /** uid's accepted contracts: his default one first, then the oldest. */
    public synchronized List<Contract> of(long uid) {
        List<Contract> list = new ArrayList<>();
        for (Contract contract : contracts.values()) {
            if (contract.status == 1 && (contract.sender == uid || contract.receiver == uid)) {
                list.add(contract.isDefault == 2 ? 0 : list.size(), contract);
            }
        }
        return list;
    }

    public synchronized int places(long uid) {
        return FREE_PLACES + boughtPlaces.getOrDefault(uid, 0);
    }
}
