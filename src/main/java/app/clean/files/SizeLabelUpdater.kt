/*
 * Writes a size value into the header panel's size text: SizeFormatter renders the number with the
 * given format into a builder, which TextViewUtils then receives with the suffix and the target
 * view.
 */
package app.clean.files

import android.widget.TextView
import app.dialog.TextViewUtils
import app.ui.binding.HomeListBinding
import java.text.DecimalFormat

class SizeLabelUpdater(
    private val binding: HomeListBinding,
    private val format: DecimalFormat,
    private val suffix: String
) : Function1<Float, Unit> {
    override fun invoke(sizeMb: Float) {
        val textView: TextView = binding.headerPanel.sizeText
        val builder = StringBuilder()
        SizeFormatter.appendSize(sizeMb, format, builder)
        TextViewUtils.appendText(
            builder,
            suffix,
            textView
        )
    }
}
