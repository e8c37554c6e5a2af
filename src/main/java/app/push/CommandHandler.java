/*
 * Callback contract for handling a received command message or an incoming Intent.
 */
package app.push;

import android.content.Context;
import android.content.Intent;

public interface CommandHandler {
    void onReceive(Context context, CommandMessage commandMessage);

    void onIntent(Context context, Intent intent, String extra);
}
