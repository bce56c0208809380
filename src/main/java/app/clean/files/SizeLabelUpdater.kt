package app.clean.files

import android.widget.TextView
import app.dialog.TextViewUtils
import app.ui.binding.HomeListBinding
import java.text.DecimalFormat
import kotlin.jvm.functions.Function1

class SizeLabelUpdater(
    private val binding: HomeListBinding,
    private val format: DecimalFormat,
    private val suffix: String
) : Function1<Float, Unit> {
    override fun invoke(sizeMb: Float) {
        val textView: TextView = binding.headerPanel.textView
        // A fresh builder on every call, so text from an earlier size never carries over into the
        // header label.
        val builder = StringBuilder()
        SizeFormatter.appendSize(sizeMb, format, builder)
        TextViewUtils.appendText(
            builder,
            suffix,
            textView
        )
    }
}
