/*
 * Declares a single no-argument callback, onDestroy, for implementing classes.
 */
package app.analytics;

public interface DestroyListener {
    void onDestroy();
}
