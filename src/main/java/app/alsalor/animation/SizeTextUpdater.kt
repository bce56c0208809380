/*
 * A callback that writes a number as a size into the size text of the home panel. SizeFormatter
 * appends the value in the given format, and then the builder, the unit suffix and the view are
 * passed to TextViewUtils.
 */
package app.alsalor.animation

import app.clean.files.SizeFormatter
import app.dialog.TextViewUtils
import app.ui.binding.MainHomeBinding
import java.text.DecimalFormat

class SizeTextUpdater(
    private val binding: MainHomeBinding,
    private val numberFormat: DecimalFormat,
    private val unitSuffix: String
) : (Number?) -> Unit {

    override fun invoke(value: Number?) {
        // The value must not be null, because a null here throws a NullPointerException.
        val floatValue = value!!.toFloat()
        val textView = binding.panelSection.sizeText
        val sb = StringBuilder()
        SizeFormatter.appendSize(floatValue, numberFormat, sb)
        TextViewUtils.appendText(sb, unitSuffix, textView)
    }
}
