/*
 * Reads and writes a single device id in a private SharedPreferences file.
 */
package tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设备号的本地缓存（SharedPreferences）
 */
public class DeviceStorage {
    private static final String PREFS_NAME = "device_helper";
    private static final String KEY_DEVICE_ID = "device_id";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return 没有缓存时返回空字符串
     */
    public static String readDeviceId(Context context) {
        return prefs(context).getString(KEY_DEVICE_ID, "");
    }

    public static void saveDeviceId(Context context, String deviceId) {
        // apply writes to disk in the background, while readDeviceId in this process sees the new
        // value right away.
        prefs(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }
}
