/*
 * Tracks a cache size shown with an M suffix, together with the time of the last clear and a
 * last-cache time. It formats the size for display and parcels all three fields.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class SetCache implements Parcelable {
    public static final float NO_CACHE = 0.0f;

    public long clearCacheTime;
    /**
     * 上次缓存时间
     */
    public long lastCacheTime;
    /**
     * 缓存
     */
    public float cacheValue;

    public SetCache() {
        clearCacheTime = lastCacheTime = 0;
        cacheValue = NO_CACHE;
    }

    /**
     * Resets the size to NO_CACHE, stamps the clear time with the current wall-clock millis and
     * zeroes the last-cache time.
     */
    public void clear() {
        cacheValue = NO_CACHE;
        clearCacheTime = System.currentTimeMillis();
        lastCacheTime = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCacheString() {
        // The pattern gives at least one integer digit, one decimal and a literal M: 12.345
        // becomes 12.3M and 0 becomes 0.0M.
        NumberFormat numberFormat = new DecimalFormat("##0.0M");
        String result;
        try {
            result = numberFormat.format(cacheValue);
        } catch (Exception e) {
            e.printStackTrace();
            result = "0.0M";
        }
        return result;
    }

    public boolean noCache() {
        // Float comparison with a 1e-6 tolerance, so any value that close to zero, including tiny
        // negatives, counts as no cache.
        return Math.abs(cacheValue - NO_CACHE) < 1e-6;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(clearCacheTime);
        parcel.writeLong(lastCacheTime);
        parcel.writeFloat(cacheValue);
    }

    public SetCache(Parcel in) {
        this.clearCacheTime = in.readLong();
        this.lastCacheTime = in.readLong();
        this.cacheValue = in.readFloat();
    }

    public static final Creator<SetCache> CREATOR = new Creator<SetCache>() {
        @Override
        public SetCache createFromParcel(Parcel in) {
            return new SetCache(in);
        }

        @Override
        public SetCache[] newArray(int size) {
            return new SetCache[size];
        }
    };
}
