/*
 * Resolves the app's channel strings from application meta-data and caches each in a static field
 * after the first lookup. getChannel falls back to getUmengChannel when "CHANNEL" is absent or
 * empty, and that one falls back to DEFAULT_CHANNEL, so neither getter returns null or an empty
 * string.
 */
package ui2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 渠道号：读 AndroidManifest 的 meta-data（渠道包打包时写入），读不到时为默认渠道。
 */
public class ChannelUtil {
    public static final String DEFAULT_CHANNEL = "official";

    private static String channel;
    private static String umengChannel;

    /** 应用自己的渠道（meta-data "CHANNEL"，没有时用友盟渠道） */
    public static String getChannel(Context context) {
        // The cache is filled once and never refreshed. A first call with a null context stores
        // the fallback, and later calls return that fallback even with a valid context.
        if (channel == null) {
            String value = readMetaData(context, "CHANNEL");
            channel = TextUtils.isEmpty(value) ? getUmengChannel(context) : value;
        }
        return channel;
    }

    /** 友盟统计 / 推送使用的渠道（meta-data "UMENG_CHANNEL"） */
    public static String getUmengChannel(Context context) {
        if (umengChannel == null) {
            String value = readMetaData(context, "UMENG_CHANNEL");
            umengChannel = TextUtils.isEmpty(value) ? DEFAULT_CHANNEL : value;
        }
        return umengChannel;
    }

    private static String readMetaData(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get(key);
            // String.valueOf also covers meta-data the manifest stored as a number; for example, a
            // channel written as 1001 is read back as "1001".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // Can only happen if the app's own package is not found, and it is handled like
            // missing meta-data.
            return null;
        }
    }
}
