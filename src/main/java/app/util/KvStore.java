/*
 * Static facade over the default MMKV key-value store. init must run before any getter or setter;
 * it starts MMKV with MMKV's own logging off and routes native library loading through ReLinker.
 * Every accessor opens the default instance with the same arguments, so they all read and write
 * one shared store.
 */
package app.util;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

public class KvStore {
    public static void init(Context context) {
        // The callback passes the string MMKV gives it to onRootDirChanged, which loads the native
        // library of that name through ReLinker.
        MMKV.initialize(context, rootDir -> onRootDirChanged(context, rootDir), MMKVLogLevel.LevelNone);
    }


    public static void onRootDirChanged(Context context, String rootDir) {
        ReLinker.loadLibrary(context, rootDir);
    }


    public static void putBoolean(String key, boolean value) {
        MMKV.defaultMMKV(2, null).encode(key, value);
    }

    public static boolean getBoolean(String key) {
        // An absent key reads as false.
        return MMKV.defaultMMKV(2, null).decodeBool(key, false);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return MMKV.defaultMMKV(2, null).decodeBool(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // Null or empty strings are not written, so an earlier value survives; use remove to clear
        // a key.
        if (!TextUtils.isEmpty(value)) {
            MMKV.defaultMMKV(2, null).encode(key, value);
        }
    }

    public static void putInt(String key, int value) {
        MMKV.defaultMMKV(2, null).encode(key, value);
    }

    public static void putLong(String key, long value) {
        MMKV.defaultMMKV(2, null).encode(key, value);
    }

    public static void putParcelable(String key, Parcelable value) {
        // A null value is ignored, which leaves any earlier value in place.
        if (value != null) {
            MMKV.defaultMMKV(2, null).encode(key, value);
        }
    }

    public static String getString(String key) {
        // No default is passed, so a missing key yields null.
        return MMKV.defaultMMKV(2, null).decodeString(key);
    }

    public static int getInt(String key) {
        // Missing int keys, like missing long keys below, read as 0.
        return MMKV.defaultMMKV(2, null).decodeInt(key, 0);
    }

    public static long getLong(String key) {
        return MMKV.defaultMMKV(2, null).decodeLong(key);
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> cls) {
        return MMKV.defaultMMKV(2, null).decodeParcelable(key, cls);
    }

    public static void remove(String key) {
        MMKV.defaultMMKV(2, null).removeValueForKey(key);
    }


}
