/*
 * Returns location strings by looking first in a static in-memory map and then in the key-value
 * store under the same key name, and it never returns null. Nothing in this class fills the map or
 * writes the store, so other code must set the values.
 */
package app.notice.filter;

import android.text.TextUtils;

import java.util.HashMap;

import app.util.KvStore;

/**
 * 地址参数缓存
 */

public class LocationCache {
    /**
     * Public and shared by all callers. An empty string stored here counts as missing, so the
     * getters fall through to the store.
     */
    public static HashMap<String, String> cache = new HashMap<>();

    /**
     * 获取lat
     *
     * @return lat
     */
    public static String getLat() {
        // Example: with no "lat" in the map and "31.2" in the store, "31.2" is returned. If both
        // are empty, the result is "". Every getter below uses the same fallback.
        String lat = cache.get("lat");
        if (TextUtils.isEmpty(lat)) {
            lat = KvStore.getString("lat");
        }
        return TextUtils.isEmpty(lat) ? "" : lat;
    }

    /**
     * 获取lon
     *
     * @return lon
     */
    public static String getLon() {
        String lon = cache.get("lon");
        if (TextUtils.isEmpty(lon)) {
            lon = KvStore.getString("lon");
        }
        return TextUtils.isEmpty(lon) ? "" : lon;
    }

    /**
     * 获取adCode
     *
     * @return adCode
     */
    public static String getAdCode() {
        String adCode = cache.get("adCode");
        if (TextUtils.isEmpty(adCode)) {
            adCode = KvStore.getString("adCode");
        }
        return TextUtils.isEmpty(adCode) ? "" : adCode;
    }

    /**
     * 获取cityCode
     *
     * @return cityCode
     */
    public static String getCityCode() {
        String cityCode = cache.get("cityCode");
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = KvStore.getString("cityCode");
        }
        return TextUtils.isEmpty(cityCode) ? "" : cityCode;
    }

    /**
     * 获取cityKey1
     *
     * @return cityKey1
     */
    public static String getCityKey1() {
        String cityKey1 = cache.get("cityKey1");
        if (TextUtils.isEmpty(cityKey1)) {
            cityKey1 = KvStore.getString("cityKey1");
        }
        return TextUtils.isEmpty(cityKey1) ? "" : cityKey1;
    }

    /**
     * 获取cityKey2
     *
     * @return cityKey2
     */
    public static String getCityKey2() {
        String cityKey2 = cache.get("cityKey2");
        if (TextUtils.isEmpty(cityKey2)) {
            cityKey2 = KvStore.getString("cityKey2");
        }
        return TextUtils.isEmpty(cityKey2) ? "" : cityKey2;
    }
}
