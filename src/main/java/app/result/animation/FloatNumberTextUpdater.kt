/*
 * Update callback that truncates the animated number to a Long, formats it with
 * AppUtils.formatSize and the given DecimalFormat, and shows the size and unit in
 * binding.resultSize.
 */
package app.result.animation

import app.clean.files.SizeFormatter
import app.dialog.TextViewUtils
import app.ui.binding.SpeedTestResultBinding
import app.util.AppUtils
import java.text.DecimalFormat

internal class FloatNumberTextUpdater(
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
