/*
 * When run, hides the scanning container (8 is View.GONE), then sets the shared flag to true.
 */
package app.junk

import app.ui.binding.JunkScanBinding
import kotlin.jvm.internal.Ref

class HideViewRunnable(private val view: JunkScanBinding, private val flag: Ref.BooleanRef) : Runnable {
    override fun run() {
        view.scanningLayout.container.setVisibility(8)
        flag.element = true
    }
}
