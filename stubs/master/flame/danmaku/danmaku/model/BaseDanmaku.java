// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served): called members only.
package master.flame.danmaku.danmaku.model;

/**
 * One scrolling text item. time is when it enters, in danmaku-clock milliseconds; paintWidth and
 * paintHeight are set when it is measured, padding is added around the text.
 */
public class BaseDanmaku {
    public CharSequence text;
    public byte priority;
    public boolean isLive;
    public float textSize = -1;
    public int textColor;
    public int textShadowColor;
    public int underlineColor;
    public int borderColor;
    public int padding;
    public float paintWidth = -1;
    public float paintHeight = -1;
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
