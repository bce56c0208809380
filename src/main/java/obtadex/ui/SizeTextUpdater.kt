/*
 * Renders one animation frame into the header's size text. Each call formats the float with the
 * given DecimalFormat into a new StringBuilder, then appends the fixed unit string. A fresh
 * builder per call keeps earlier frames out of the text.
 */
package obtadex.ui

import app.ui.binding.RecyclerHeaderBinding
import app.dialog.TextViewUtils
import app.clean.files.SizeFormatter
import java.text.DecimalFormat

class SizeTextUpdater(
    private val binding: RecyclerHeaderBinding,
    private val formatter: DecimalFormat,
    private val sizeText: String,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        val textView = binding.headerPanel.sizeText
        val builder = StringBuilder()
        SizeFormatter.appendSize(value, formatter, builder)
        TextViewUtils.appendText(builder, sizeText, textView)
    }
}
