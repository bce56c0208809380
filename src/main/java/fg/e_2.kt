/*
 * A three-part version, each part within 0..255, packed into d for ordering, equality and hashing.
 */
package fg

class e_2(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: Int
) : Comparable<e_2> {
    @JvmField
    val d: Int

    init {
        val range = IntRange(0, 255)
        if (!range.contains(a) || !range.contains(b) || !range.contains(c)) {
            throw IllegalArgumentException("Version components are out of range: $a.$b.$c".toString())
        }
        // For 1.8.21, d is 65536 + 2048 + 21 = 67605.
        d = (a shl 16) + (b shl 8) + c
    }

    /**
     * Subtraction cannot overflow, since d stays within 0..16777215.
     */
    override fun compareTo(other: e_2): Int = this.d - other.d

    override fun equals(other: Any?): Boolean = this === other || other is e_2 && this.d == other.d

    override fun hashCode(): Int = d

    override fun toString(): String = "$a.$b.$c"

    companion object {
        @JvmField
        val e: e_2 = e_2(1, 8, 21)
    }
}
