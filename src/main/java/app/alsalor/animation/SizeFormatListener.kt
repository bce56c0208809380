/*
 * Shows a byte count in the full-scan header as a size text and a separate unit text.
 */
package app.alsalor.animation

import app.ui.binding.MainHomeBinding
import app.util.AppUtils

/** Kotlin class invoked as function (sizeFormat listener). */
class SizeFormatListener(private val binding: MainHomeBinding) : (Number) -> Unit {
    override fun invoke(input: Number) {
        // The value is cut to a whole Long first, so for example 1536.7 is formatted as 1536.
        val formatted = AppUtils.formatSize(input.toFloat().toLong())
        binding.fullScanTop.tvJunkSize.text = formatted.sizeText()
        binding.fullScanTop.tvJunkUnit.text = formatted.unit
    }
}
