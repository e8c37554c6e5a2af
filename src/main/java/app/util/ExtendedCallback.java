/*
 * Adds a completion signal, onDone, to the string result callback.
 */
package app.util;

public interface ExtendedCallback extends StringCallback {

    void onDone();

}
