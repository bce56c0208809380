/*
 * A singleton whose only behavior is printing as kotlin.Unit.
 */
package fg

object q_2 {
    override fun toString(): String = "kotlin.Unit"
}
