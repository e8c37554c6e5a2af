// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served): called members only.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Measures and draws one danmaku.
 */
public abstract class BaseCacheStuffer {

    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        /**
         * Gives the last item added; the library's Danmakus keeps its items sorted by time.
         */
        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    /**
     * Takes the paint here; the library's drawDanmaku takes a displayer config instead.
     */
    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint);
}
