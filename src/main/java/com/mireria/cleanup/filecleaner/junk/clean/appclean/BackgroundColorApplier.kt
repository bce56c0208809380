/*
 * Paints one color int onto both the scan page's root layout and its embedded scan view, wherever
 * an (Int) -> Unit is expected.
 */
package com.mireria.cleanup.filecleaner.junk.clean.appclean

import androidx.annotation.ColorInt
import app.ui.binding.ScanPageBinding2

class BackgroundColorApplier(private val binding: ScanPageBinding2) : (Int) -> Unit {
    override operator fun invoke(@ColorInt color: Int) {
        binding.rootLayout.setBackgroundColor(color)
        binding.scanView.root.setBackgroundColor(color)
    }
}
