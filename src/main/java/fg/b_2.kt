/*
 * Serializable holder of an already computed value, which the lazy classes write in their place.
 */
package fg

import java.io.Serializable

class b_2<out T>(
    @JvmField val a: T
) : f_2<T>, Serializable {
    override val value: T
        get() = a

    override fun toString(): String = a.toString()
}
