/*
 * Single callback that receives a piece of text as a CharSequence.
 */
package app.lantaren.dialog;

public interface TextCallback {

    void onText(CharSequence text);
}
