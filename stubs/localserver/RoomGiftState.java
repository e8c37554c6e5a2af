package localserver;

import java.util.ArrayList;
import java.util.List;

/**
 * What the local server keeps for gifts in voice rooms: the graffiti gift (GRAFFITI, drawn with its stamp gift) and
 * the stamp, both in the catalogue but not on the panel's tab, and the room's interact gifts (api/auth/gift/interact).
 */
public class RoomGiftState {

    /** a 1×1 PNG: the stamp's picture, which the graffiti canvas loads as a bitmap */
    static final String STAMP_ICON = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    public final GiftState.Gift graffiti = new GiftState.Gift(203, "Graffiti", 0, "", "graffiti.png");
    public final GiftState.Gift stamp = new GiftState.Gift(204, "Heart", 5, "", STAMP_ICON);
    /** the interact gifts of every room, catalogue ids */
    public final List<Long> interact = new ArrayList<>(List.of(101L));
    public String interactRule = "Send an interact gift to the users on the seats";

    public RoomGiftState(GiftState gift) {
        graffiti.type = "GRAFFITI";
        graffiti.graffities = List.of(stamp.id);
        gift.gifts.put(graffiti.id, graffiti);
        gift.gifts.put(stamp.id, stamp);
    }
}
