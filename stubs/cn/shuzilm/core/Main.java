// Stand-in for the Shuzilm device-ID SDK (cn.shuzilm.core), not served by any registry.
package cn.shuzilm.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Gives a stable device id derived from ANDROID_ID and the package name; the real SDK asks its
 * server. The id is delivered on a background thread, as the SDK does.
 */
public class Main {
    private static Context appContext;
    private static final Map<String, String> config = new HashMap<>();

    public static void init(Context context, String publicKey) {
        appContext = context.getApplicationContext();
    }

    public static void setConfig(String key, String value) {
        config.put(key, value);
    }

    @SuppressLint("HardwareIds")
    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        final Context ctx = context != null ? context.getApplicationContext() : appContext;
        new Thread(() -> {
            String androidId = ctx == null ? null
                    : Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            String seed = (androidId == null ? "" : androidId) + "|" + (ctx == null ? "" : ctx.getPackageName());
            String id = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            if (listener != null) {
                listener.handler(id);
            }
        }, "shuzilm-query").start();
    }
}
