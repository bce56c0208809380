package app.adapter

import android.widget.TextView
import app.clean.files.SizeFormatter
import app.dialog.TextViewUtils
import app.ui.binding.HomeListPageBinding
import java.text.DecimalFormat

/**
 * Writes each animated value of the delete countdown as the formatted number followed by the
 * unit, for example "12.50MB".
 */
class ProgressUpdateListener(
    private val binding: HomeListPageBinding,
    private val format: DecimalFormat,
    private val unit: String
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        val textView: TextView = binding.includedPanel.sizeText
        val builder = StringBuilder()
        SizeFormatter.appendSize(value, format, builder)
        TextViewUtils.appendText(builder, unit, textView)
    }
}
