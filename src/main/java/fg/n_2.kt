/*
 * A lazy value whose initializer runs at most once, using double-checked locking on c, which is
 * the instance itself.
 */
package fg

import marker.ValueMarker
import java.io.Serializable

class n_2<T>(initializer: () -> T) : f_2<T>, Serializable {
    @JvmField
    var a: (() -> T)? = initializer

    @JvmField
    @Volatile
    var b: Any? = ValueMarker.UNINITIALIZED

    @JvmField
    val c: Any = this

    private fun writeReplace(): Any = b_2(value)

    override val value: T
        get() {
            // The volatile read lets an already initialized value return without taking the lock.
            val _v1 = b
            if (_v1 !== ValueMarker.UNINITIALIZED) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(c) {
                val _v2 = b
                if (_v2 !== ValueMarker.UNINITIALIZED) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, b stays uninitialized and a is kept, so a later
                    // access retries.
                    val typedValue = a!!()
                    b = typedValue
                    a = null
                    return@synchronized typedValue
                }
            }
    }

    override fun toString(): String =
        if (b !== ValueMarker.UNINITIALIZED) "$value" else "Lazy value not initialized yet."
}
