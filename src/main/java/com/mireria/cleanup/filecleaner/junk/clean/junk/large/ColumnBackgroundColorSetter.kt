/*
 * Paints the binding's root and its nested scan view root the same color; usable as an (Int) ->
 * Unit callback.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.large

import app.ui.binding.ScanBinding

class ColumnBackgroundColorSetter(
    private val binding: ScanBinding
) : Function1<Int, Unit> {

    override fun invoke(color: Int) {
        binding.root.setBackgroundColor(color)
        binding.scanView.root.setBackgroundColor(color)
    }

}
