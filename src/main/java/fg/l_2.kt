package fg

import java.io.Serializable

/**
 * Holds either a successful value or a [l_2.a_2] failure wrapping a [Throwable].
 */
class l_2<out T>(
    @JvmField val a: Any?
) : Serializable {

    /**
     * Failure wrapper kept in a; a successful value is kept in a directly.
     */
    class a_2(
        @JvmField val a: Throwable
    ) : Serializable {

        override fun equals(other: Any?): Boolean = other is a_2 && a == other.a

        override fun hashCode(): Int = a.hashCode()

        override fun toString(): String = "Failure($a)"
    }

    /**
     * Equal when the stored contents are equal, so failures compare by their Throwable.
     */
    override fun equals(other: Any?): Boolean = other is l_2<*> && a == other.a

    /**
     * For successful values the hash code is computed by applying the [Any.hashCode] function to it.
     * For failures, the hash code of the encapsulated [Throwable] is returned.
     */
    override fun hashCode(): Int = a?.hashCode() ?: 0

    /**
     * Returns `Success(v)` for a successful value `v` or `Failure(x)` for a failure with exception `x`.
     */
    override fun toString(): String = when (a) {
        is a_2 -> a.toString() // "Failure(x)"
        else -> "Success($a)"
    }

    /**
     * a takes the raw stored content, not an l_2, and returns null for any success, including a
     * null value.
     */
    companion object {

        /**
         * Returns the wrapped exception if [value] is a failure, or `null` otherwise.
         */
        @JvmStatic
        fun a(value: Any?): Throwable? =
            when (value) {
                is a_2 -> value.a
                else -> null
            }
    }

}
