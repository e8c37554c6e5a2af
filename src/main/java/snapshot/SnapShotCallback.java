/*
 * Listener for numeric snapshot statuses, keyed by the job's timestamp.
 */
package snapshot;

public interface SnapShotCallback {
    void onStatus(long timestamp, int status);
}
