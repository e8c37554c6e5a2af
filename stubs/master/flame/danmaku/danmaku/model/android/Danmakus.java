// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served): called members only.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    /**
     * Kept unsorted; the library's default sorts by time.
     */
    public final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public BaseDanmaku last() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }
}
