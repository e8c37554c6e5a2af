/*
 * Process-wide store of Lottie compositions, reached through getInstance. It holds at most 20
 * entries in an LruCache, which evicts the least recently used key.
 */
package app.animation;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

/**
 * Shared cache keyed by string.
 */
public class CompositionCache {
    public static final CompositionCache instance = new CompositionCache();
    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

    public static CompositionCache getInstance() {
        return instance;
    }

    public LottieComposition get(String cacheKey) {
        // Null keys return early because LruCache rejects a null key with an exception.
        if (cacheKey == null) {
            return null;
        }
        return cache.get(cacheKey);
    }

    public void put(String cacheKey, LottieComposition composition) {
        if (cacheKey == null) {
            return;
        }
        this.cache.put(cacheKey, composition);
    }
}
