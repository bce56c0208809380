/*
 * Allocates an array of maxSize null slots and rejects zero or negative sizes; size starts at 0.
 */
package app.math

/**
 * Fixed-capacity storage for pooled objects.
 */
open class ObjectPool<T>(maxSize: Int) {
    val pool: Array<Any?>
    var size = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxSize)
    }
}
