/*
 * Shows the count out of the fixed total, so 3 of 10 reads 3/10.
 */
package app.notify

import app.ui.binding.AdLottieBinding

class ProgressTextUpdater(private val textHolder: AdLottieBinding, private val total: Int) : Function1<Int, Unit> {
    override fun invoke(count: Int) {
        textHolder.messageText.text = "$count/$total"
    }
}
