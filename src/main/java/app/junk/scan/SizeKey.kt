/*
 * Pairs an integer code with a temperature unit; equality and hash use both, and toString joins
 * them, so code 25 with Celsius gives "25℃".
 */
package app.junk.scan

class SizeKey(val code: Int, val unit: TempUnit) {
    override fun toString(): String {
        return "$code$unit"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SizeKey

        if (code != other.code) return false
        if (unit != other.unit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + unit.hashCode()
        return result
    }
}
