package localserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for gifts in voice rooms: the graffiti gift (GRAFFITI, drawn with its stamp gift) and
 * the stamp, the world commands of the backpack (COMMAND_WORLD, SUPREME_WORSHIP), a gift with a skin that one send
 * levels, all in the catalogue but not on the panel's tab, and the room's interact gifts (api/auth/gift/interact).
 */
public class RoomGiftState {

    /** a 1×1 PNG: the stamp's picture, which the graffiti canvas loads as a bitmap */
    static final String STAMP_ICON = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    public final GiftState.Gift graffiti = new GiftState.Gift(203, "Graffiti", 0, "", "graffiti.png");
    public final GiftState.Gift stamp = new GiftState.Gift(204, "Heart", 5, "", STAMP_ICON);
    public final GiftState.Gift commandWorld = new GiftState.Gift(205, "World Command", 500, "", "command_world.png");
    public final GiftState.Gift supremeWorship = new GiftState.Gift(206, "Supreme Worship", 500, "", "supreme_worship.png");
    public final GiftState.Gift crown = new GiftState.Gift(207, "Crown", 30, "", "crown.png");
    /** the gods a world command's banner lists (CommandWorldGiftBean: name, icon, the gift each sends, message); the tree shows no source */
    public final List<Map<String, Object>> gods = new ArrayList<>(List.of(
            Map.of("name", "Zeus", "icon", "zeus.png", "gift_id", 101L, "message", "Blessings on this room")));
    /** how long the banner of a world command shows */
    public int bannerSeconds = 300;
    /** the id of the last banner */
    long lastBanner;
    /** the interact gifts of every room, catalogue ids */
    public final List<Long> interact = new ArrayList<>(List.of(101L));
    public String interactRule = "Send an interact gift to the users on the seats";

    public RoomGiftState(GiftState gift) {
        graffiti.type = "GRAFFITI";
        graffiti.graffities = List.of(stamp.id);
        gift.gifts.put(graffiti.id, graffiti);
        gift.gifts.put(stamp.id, stamp);
        commandWorld.propType = "COMMAND_WORLD";
        supremeWorship.propType = "SUPREME_WORSHIP";
        gift.gifts.put(commandWorld.id, commandWorld);
        gift.gifts.put(supremeWorship.id, supremeWorship);
        crown.skinAmount = 1;
        gift.gifts.put(crown.id, crown);
    }
}
