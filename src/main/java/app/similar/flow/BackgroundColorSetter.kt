/*
 * Paints the toolbar page's root layout with whatever color integer it is invoked with.
 */
package app.similar.flow

import app.ui.binding.ToolbarPageBinding

class BackgroundColorSetter(
    private val binding: ToolbarPageBinding,
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        binding.rootLayout.setBackgroundColor(color)
    }
}
