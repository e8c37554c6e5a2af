package localserver;

import java.util.ArrayList;
import java.util.List;

/**
 * What the local server keeps for the home page's room picks ({@link HomeRoomsRoutes}): the entry tiles above the
 * hot rooms (the page shows them when there are exactly four), and whether the server is out of reach for them.
 * The carousel is the room tab's banners and the hot rooms are the living rooms ({@link VoiceRoomState}).
 */
public class HomeRoomsState {

    public final List<VoiceRoomState.Banner> tiles = new ArrayList<>();
    /** true: the picks' calls get no answer (the connection drops), as when the network is down */
    public boolean unreachable;

    public synchronized VoiceRoomState.Banner addTile(String title, String image, String link) {
        VoiceRoomState.Banner tile = new VoiceRoomState.Banner(100 + tiles.size(), title, image, link);
        tiles.add(tile);
        return tile;
    }
}
