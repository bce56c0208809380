/*
 * An immutable record that pairs a time and a date string with x and y float values.
 */
package battery

data class SytaVoEntity(
    val time: Long,
    val date: String,
    val xValue: Float,
    val yValue: Float
)
