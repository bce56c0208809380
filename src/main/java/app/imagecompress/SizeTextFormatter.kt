package app.imagecompress

import app.clean.files.SizeFormatter
import app.dialog.TextViewUtils
import app.ui.binding.AdPageBinding
import java.text.DecimalFormat

internal class SizeTextFormatter(
    private val binding: AdPageBinding,
    private val suffix: String
) : Function1<Any?, Unit> {
    /**
     * value must be a Number, or the cast throws. It is formatted with two decimals and suffix
     * goes to tvCleanSize.
     */
    override fun invoke(value: Any?) {
        val sizeBytes = (value as Number).toFloat()
        val formatter = DecimalFormat("0.00")
        buildString {
            SizeFormatter.appendSize(sizeBytes, formatter, this)
            TextViewUtils.appendText(this, suffix, binding.tvCleanSize)
        }
    }
}
