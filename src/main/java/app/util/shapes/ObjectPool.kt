/*
 * Keeps a fixed-capacity stack of reusable objects. Release pushes an instance onto the top, and
 * acquire pops the most recently released one or returns null when the pool is empty.
 */
package app.util.shapes

open class ObjectPool<T>(maxSize: Int) {

    private val pool: Array<Any?>
    private var size = 0

    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        } else {
            pool = arrayOfNulls(maxSize)
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun acquire(): T? {
        return if (size > 0) {
            val result: T?
            val lastPooledIndex = size - 1
            result = pool[lastPooledIndex] as T?
            pool[lastPooledIndex] = null
            size--
            result
        } else {
            null
        }
    }

    operator fun contains(o: T): Boolean {
        for (i in 0 until size) {
            // Compares by identity rather than equals, scanning the pooled entries one by one.
            if (pool[i] === o) {
                return true
            }
        }
        return false
    }

    /**
     * Throws if this exact instance is already pooled, and returns false without storing it when
     * the pool is full.
     */
    open fun release(o: T): Boolean {
        return if (contains(o)) {
            throw IllegalStateException("Already in the pool!")
        } else if (size < pool.size) {
            pool[size] = o
            size++
            true
        } else {
            false
        }
    }
}
