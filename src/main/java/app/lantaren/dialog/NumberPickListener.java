/*
 * Receives a chosen gift count, a custom-count request, or popup dismissal.
 */
package app.lantaren.dialog;

public interface NumberPickListener {
    void onCountSelected(int count);

    void onOtherCount();

    void onDismissed();
}
