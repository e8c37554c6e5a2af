/*
 * Callback that receives a single string result through onResult.
 */
package app.util;

public interface StringCallback {

    void onResult(String text);

}
