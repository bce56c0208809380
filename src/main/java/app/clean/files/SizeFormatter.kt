package app.clean.files

import android.widget.TextView
import java.text.DecimalFormat

/**
 * Small text helpers for the size labels that the scan and clean animations update.
 */
object SizeFormatter {

    /**
     * Appends the value in the given number format, e.g. 1.2345f with "0.00" appends "1.23".
     */
    @JvmStatic
    fun appendSize(value: Float, format: DecimalFormat, builder: StringBuilder) {
        builder.append(format.format(value.toDouble()))
    }

    @JvmStatic
    fun setTextRes(resId: Int, textView: TextView) {
        textView.setText(resId)
    }
}
