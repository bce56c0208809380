/*
 * Animator callback that turns each animated value into a whole byte count, scales it with
 * AppUtils.formatSize, and writes the formatted number and its unit into binding.resultSize.
 */
package app.result.animation

import app.clean.files.SizeFormatter
import app.dialog.TextViewUtils
import app.ui.binding.SpeedTestResultBinding
import app.util.AppUtils
import java.text.DecimalFormat

internal class CountTextUpdater(
    private val binding: SpeedTestResultBinding,
    private val decimalFormat: DecimalFormat,
) : (Number) -> Unit {

    override fun invoke(number: Number) {
        // The value is converted to a float and then to a Long, which drops any fraction, so
        // 1536.7 becomes 1536.
        val float = number.toFloat()
        val size = AppUtils.formatSize(float.toLong())
        val builder = StringBuilder()
        SizeFormatter.appendSize(size.size, decimalFormat, builder)
        TextViewUtils.appendText(builder, size.unit, binding.resultSize)
    }
}
