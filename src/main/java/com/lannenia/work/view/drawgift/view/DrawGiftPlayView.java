/*
 * Timing is a chain of runnables posted on the view's own handler. step reveals one more point
 * every 50 ms and then hands over to end, which waits one second and either restarts the chain or
 * notifies the listener. onDraw paints only the first shown points, so each tick only raises the
 * count and invalidates. startDraw and detaching both cancel the pending runnables.
 */
package com.lannenia.work.view.drawgift.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.lannenia.work.view.drawgift.DrawGiftModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a drawn gift: its points appear one after another, each as the gift image centred on the
 * point; a second after the last, the listener hears the end (or, looping, it starts again).
 */
public class DrawGiftPlayView extends View {

    public interface OnDrawAnimationListener {
        void onDrawStart(DrawGiftPlayView view);

        void onDrawEnd(DrawGiftPlayView view);
    }

    /**
     * Example: 20 points take about 1 s to appear, then HOLD_MS adds a 1 s pause before the end.
     */
    private static final long STEP_MS = 50;
    private static final long HOLD_MS = 1000;

    private OnDrawAnimationListener listener;
    private List<DrawGiftModel> models = new ArrayList<>();
    private int shown;
    private boolean loop;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            shown++;
            invalidate();
            // With an empty list, shown becomes 1 and the chain goes straight to the hold. The
            // bound in onDraw keeps that count from indexing past the list.
            if (shown < models.size()) {
                postDelayed(this, STEP_MS);
            } else {
                postDelayed(end, HOLD_MS);
            }
        }
    };

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            // While looping, onDrawEnd is never called. The chain runs until startDraw or a detach
            // cancels it.
            if (loop) {
                shown = 0;
                post(step);
            } else if (listener != null) {
                listener.onDrawEnd(DrawGiftPlayView.this);
            }
        }
    };

    public DrawGiftPlayView(Context context) {
        super(context);
    }

    public DrawGiftPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDrawAnimationListener(OnDrawAnimationListener listener) {
        this.listener = listener;
    }

    public void startDraw(List<DrawGiftModel> models, boolean loop) {
        // Removes pending runnables so a restart does not leave two chains running.
        removeCallbacks(step);
        removeCallbacks(end);
        // The list is stored as given, not copied.
        this.models = models == null ? new ArrayList<>() : models;
        this.loop = loop;
        shown = 0;
        if (listener != null) {
            listener.onDrawStart(this);
        }
        post(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the chain, so onDrawEnd is not called for that run.
        removeCallbacks(step);
        removeCallbacks(end);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < shown && i < models.size(); i++) {
            DrawGiftModel model = models.get(i);
            Bitmap bitmap = model.getGiftBitmap();
            if (bitmap != null) {
                // Centres the bitmap on the point. Example: a 40 px bitmap at (100, 200) is drawn
                // from (80, 180).
                canvas.drawBitmap(bitmap, model.getX() - bitmap.getWidth() / 2f, model.getY() - bitmap.getHeight() / 2f, null);
            }
        }
    }
}
