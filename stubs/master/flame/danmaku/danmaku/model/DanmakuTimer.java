// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served): called members only.
package master.flame.danmaku.danmaku.model;

/**
 * The danmaku clock in milliseconds.
 */
public class DanmakuTimer {
    public long currMillisecond;
}
