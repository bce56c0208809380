/*
 * Update callback that truncates each animated number to a whole Long, lets AppUtils.formatSize
 * pick a scaled size and unit, and writes both into binding.resultSize.
 */
package app.result.animation

import app.clean.files.SizeFormatter
import app.dialog.TextViewUtils
import app.ui.binding.SpeedTestResultBinding
import app.util.AppUtils
import java.text.DecimalFormat

internal class SizeTextUpdater(
    private val binding: SpeedTestResultBinding,
    private val decimalFormat: DecimalFormat,
) : (Number) -> Unit {

    override fun invoke(number: Number) {
        val size = AppUtils.formatSize(number.toFloat().toLong())
        val builder = StringBuilder()
        SizeFormatter.appendSize(size.size, decimalFormat, builder)
        TextViewUtils.appendText(builder, size.unit, binding.resultSize)
    }
}
