/*
 * Converts the given number to a float and has SizeFormatter write it into a builder with a
 * two-decimal DecimalFormat. It then appends the unit through TextViewUtils into the toolbar
 * binding's messageText view.
 */
package app.largefiles

import app.clean.files.SizeFormatter
import app.dialog.TextViewUtils
import app.ui.binding.AdToolbarBinding
import java.text.DecimalFormat

class SizeLabelUpdater(
    private val binding: AdToolbarBinding,
    private val unit: String
) : (Number) -> Unit {
    override fun invoke(size: Number) {
        val cleaned = size.toFloat()
        val format = DecimalFormat("0.00")
        val messageText = binding.messageText
        val builder = StringBuilder()

        SizeFormatter.appendSize(cleaned, format, builder)
        TextViewUtils.appendText(builder, unit, messageText)
    }
}
