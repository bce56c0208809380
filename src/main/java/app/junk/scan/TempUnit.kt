/*
 * Two temperature units as singleton objects whose toString gives the degree symbol SizeKey
 * appends.
 */
package app.junk.scan

sealed class TempUnit {
    object Celsius : TempUnit() {
        override fun toString(): String {
            return "℃"
        }
    }

    object Fahrenheit : TempUnit() {
        override fun toString(): String {
            return "℉"
        }
    }
}
