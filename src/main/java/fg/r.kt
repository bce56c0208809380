/*
 * A lazy value with no locking: the first access runs the initializer and caches its result in b,
 * so concurrent first accesses may each run it.
 */
package fg

import marker.ValueMarker
import java.io.Serializable

class r<T>(initializer: () -> T) : f_2<T>, Serializable {
    @JvmField
    var a: (() -> T)? = initializer

    @JvmField
    var b: Any? = ValueMarker.UNINITIALIZED

    private fun writeReplace(): Any = b_2(value)

    override val value: T
        get() {
            if (b === ValueMarker.UNINITIALIZED) {
                // If the initializer throws, b stays uninitialized and a later access retries.
                b = a!!()
                a = null
            }
            @Suppress("UNCHECKED_CAST")
            return b as T
        }

    override fun toString(): String =
        if (b !== ValueMarker.UNINITIALIZED) "$value" else "Lazy value not initialized yet."
}
