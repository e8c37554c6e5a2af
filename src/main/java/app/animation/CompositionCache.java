package app.animation;

import com.airbnb.lottie.k_2;

/**
 * Shared cache keyed by string.
 */
public class CompositionCache {
    /**
     * One instance is shared by the whole process.
     */
    public static final CompositionCache instance = new CompositionCache();
    public final n.e_2<String, k_2> cache = new n.e_2<>(20);

    public static CompositionCache getInstance() {
        return instance;
    }

    /**
     * A null key never reaches the cache. get returns null for it and put ignores it.
     */
    public k_2 get(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        return cache.c(cacheKey);
    }

    public void put(String cacheKey, k_2 composition) {
        if (cacheKey == null) {
            return;
        }
        this.cache.d(cacheKey, composition);
    }
}
