package pagcache

/**
 * How PagLoader may cache a loaded file; NONE reads it anew on every load.
 */
enum class CacheMode {
    NONE
}
