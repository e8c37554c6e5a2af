/*
 * Ties the event bus to the Android main thread: the check compares the caller's looper with the
 * main looper, and created posters deliver on the main looper.
 */
package app.eventbus;

import android.os.Looper;

import eventbus.EventBus;
import eventbus.LooperPoster;
import eventbus.MainThreadSupport;
import eventbus.Poster;

public class AndroidMainThreadSupport implements MainThreadSupport {
    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public Poster createPoster(EventBus eventBus) {
        return new LooperPoster(eventBus, Looper.getMainLooper(), 10);
    }
}
