// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served): called members only.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * A plain view that scrolls each added danmaku from right to left on its own clock, one line per
 * danmaku (lines reused in turn, up to the context's cap for the type, 3 if none), and reports taps
 * on a danmaku to the click listener.
 */
public class DanmakuView extends View implements IDanmakuView {
    private static final long DURATION = 8000;

    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final List<float[]> bounds = new ArrayList<>();
    private final List<BaseDanmaku> drawn = new ArrayList<>();
    private DanmakuContext context;
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean visible = true;
    private boolean started;
    private boolean paused;
    private long base;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        context = config;
        IDanmakus parsed = parser.getDanmakus();
        // Only a parsed Danmakus is taken up; any other IDanmakus leaves the view with nothing to
        // show.
        if (parsed instanceof Danmakus) {
            danmakus.addAll(((Danmakus) parsed).items);
        }
        post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public void setCallback(DrawHandler.Callback callback) {
        // This stub only ever calls prepared and danmakuShown; the library's DrawHandler also
        // reports updateTimer and drawingFinished.
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    /** Drawing is always direct in the stand-in. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start() {
        started = true;
        paused = false;
        base = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        if (started && !paused) {
            pausedAt = getCurrentTime();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            base = SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    public void release() {
        started = false;
        if (context != null && context.cacheProxy != null) {
            for (BaseDanmaku danmaku : danmakus) {
                context.cacheProxy.releaseResource(danmaku);
            }
        }
        danmakus.clear();
    }

    public void show() {
        visible = true;
        invalidate();
    }

    public void hide() {
        visible = false;
        invalidate();
    }

    @Override
    public boolean isShown() {
        return visible && super.isShown();
    }

    public void addDanmaku(BaseDanmaku item) {
        danmakus.add(item);
        invalidate();
    }

    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? pausedAt : SystemClock.uptimeMillis() - base;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.clear();
        drawn.clear();
        if (!visible || !started || context == null) {
            return;
        }
        // The clock is uptime since start, less the time spent paused, kept by the view itself
        // rather than by a DrawHandler thread.
        long now = getCurrentTime();
        long duration = (long) (DURATION / context.scrollSpeedFactor);
        // Only the cap for type 1 is read, and rows are handed out in turn, where the library
        // looks for a free row for each danmaku.
        Integer cap = context.maximumLines.get(1);
        int lines = cap == null ? 3 : cap;
        int index = 0;
        boolean pending = false;
        for (BaseDanmaku danmaku : danmakus) {
            long elapsed = now - danmaku.getTime();
            if (elapsed > duration) {
                continue;
            }
            pending = true;
            if (elapsed < 0) {
                continue;
            }
            paint.setTextSize(danmaku.textSize > 0 ? danmaku.textSize : 40);
            paint.setColor(danmaku.textColor);
            context.cacheStuffer.measure(danmaku, paint, false);
            float left = getWidth() - (getWidth() + danmaku.paintWidth) * elapsed / duration;
            float top = (index++ % lines) * danmaku.paintHeight;
            context.cacheStuffer.drawDanmaku(danmaku, canvas, left, top, paint);
            bounds.add(new float[]{left, top, left + danmaku.paintWidth, top + danmaku.paintHeight});
            drawn.add(danmaku);
            if (elapsed < 16 && callback != null) {
                callback.danmakuShown(danmaku);
            }
        }
        if (pending && !paused) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || clickListener == null) {
            return clickListener != null || super.onTouchEvent(event);
        }
        Danmakus hit = new Danmakus();
        for (int i = 0; i < drawn.size(); i++) {
            float[] box = bounds.get(i);
            if (event.getX() >= box[0] && event.getX() <= box[2] && event.getY() >= box[1] && event.getY() <= box[3]) {
                hit.items.add(drawn.get(i));
            }
        }
        if (!hit.items.isEmpty() && clickListener.onDanmakuClick(hit)) {
            return true;
        }
        return clickListener.onViewClick(this);
    }
}
