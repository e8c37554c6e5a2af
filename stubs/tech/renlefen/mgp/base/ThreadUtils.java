// Stand-in for the Sud mini-game SDK's thread helper (tech.renlefen.mgp.base.ThreadUtils, not served): posts work to the main thread.
package tech.renlefen.mgp.base;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    public static void postUITask(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
