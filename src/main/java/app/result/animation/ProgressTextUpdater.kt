/*
 * Receives animated byte values, truncates each to a Long, converts it with AppUtils.formatSize,
 * and writes the DecimalFormat-formatted size followed by its unit into binding.resultSize.
 */
package app.result.animation

import app.clean.files.SizeFormatter
import app.dialog.TextViewUtils
import app.ui.binding.SpeedTestResultBinding
import app.util.AppUtils
import java.text.DecimalFormat

internal class ProgressTextUpdater(
    private val binding: SpeedTestResultBinding,
    private val decimalFormat: DecimalFormat, ) : (Number) -> Unit {

    override fun invoke(number: Number) {
        val size = AppUtils.formatSize(number.toFloat().toLong())
        val builder = StringBuilder()
        SizeFormatter.appendSize(size.size, decimalFormat, builder)
        TextViewUtils.appendText(builder, size.unit, binding.resultSize)
    }
}
