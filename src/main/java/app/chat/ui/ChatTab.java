/*
 * Pairs a tab title with the Runnable task it supplies.
 */
package app.chat.ui;

public interface ChatTab {
    String getTitle();
    Runnable getTask();
}
