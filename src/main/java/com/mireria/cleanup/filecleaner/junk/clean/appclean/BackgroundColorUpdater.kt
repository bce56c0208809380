/*
 * Paints a ScanPageBinding2's root layout and scan view root in the color it is invoked with.
 */
package com.mireria.cleanup.filecleaner.junk.clean.appclean

import app.ui.binding.ScanPageBinding2

class BackgroundColorUpdater(private val binding: ScanPageBinding2) : (Int) -> Unit {
    override fun invoke(color: Int) {
        binding.rootLayout.setBackgroundColor(color)
        binding.scanView.root.setBackgroundColor(color)
    }
}
