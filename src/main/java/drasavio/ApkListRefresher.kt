package drasavio

import app.monitor2.ApkExpandableAdapter

/**
 * Recomputes the selection summary of [DrasaVioFragment] whenever the adapter's check state changes.
 */
class ApkListRefresher(
    private val task: DrasaVioFragment,
    private val controller: ApkExpandableAdapter
) : () -> Unit {

    /**
     * Sums over every child again, so any toggle gives a fresh total.
     */
    override fun invoke() {
        task.updateSummary(controller.getAllChildren())
    }
}
