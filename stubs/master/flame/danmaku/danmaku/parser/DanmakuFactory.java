// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served): called members only.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /** Every type scrolls right to left in the stand-in. */
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku();
    }
}
