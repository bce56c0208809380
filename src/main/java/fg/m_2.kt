/*
 * A lazy value that lets several threads run the initializer at once, but only the first result is
 * kept. That result is stored by a compare-and-set on b through the shared updater c.
 */
package fg

import marker.ValueMarker
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class m_2<T>(initializer: () -> T) : f_2<T>,
    Serializable {
    @JvmField
    @Volatile
    var a: (() -> T)? = initializer

    @JvmField
    @Volatile
    var b: Any? = ValueMarker.UNINITIALIZED

    /**
     * Serializing forces the value and writes a b_2 in place of this object.
     */
    private fun writeReplace(): Any = b_2(value)

    override val value: T
        get() {
            val value = b
            val uninitialized = ValueMarker.UNINITIALIZED
            if (value !== uninitialized) {
                @Suppress("UNCHECKED_CAST")
                return value as T
            }

            val initializerValue = a
            // if we see null in initializer here, it means that the value is already set by another thread
            if (initializerValue != null) {
                val newValue = initializerValue()
                val updater = c
                // If another thread's value lands first, that value is returned and this thread's
                // result is dropped.
                while (!updater.compareAndSet(this, uninitialized, newValue)) {
                    if (updater.get(this) !== uninitialized) {
                        @Suppress("UNCHECKED_CAST")
                        return b as T
                    }
                }
                // Cleared only after a successful set, so a null a always means b already holds
                // the value.
                a = null
                return newValue
            }
            // Reached when another thread has cleared a, which it does only after storing b.
            @Suppress("UNCHECKED_CAST")
            return b as T
        }

    /**
     * Checks b directly, so toString never runs the initializer.
     */
    override fun toString(): String =
        if (b !== ValueMarker.UNINITIALIZED) value.toString() else "Lazy value not initialized yet."

    companion object {
        @JvmField
        val c: AtomicReferenceFieldUpdater<m_2<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                m_2::class.java,
                Any::class.java,
                "b"
            )
    }
}
