/*
 * Function object that writes each Float it receives into the footer's size text, formatted by the
 * given DecimalFormat and followed by the unit.
 */
package app.dialog

import java.text.DecimalFormat
import app.ui.binding.FrameFooterBinding

class ProgressTextUpdater(
    private val binding: FrameFooterBinding,
    private val format: DecimalFormat,
    private val unit: String,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        binding.footer.sizeText.text = buildString {
            // With the format "0.00" and the unit "MB", a value of 1.5f is written as 1.50MB.
            append(format.format(value))
            append(unit)
        }
    }
}
