package app.junk.scan

import com.mireria.cleanup.filecleaner.junk.clean.App

/**
 * Loads the charge reports and publishes them to the shared view model.
 */
class ChargeReportLoader(private val scanState: SharedViewModel) {
    fun load(): MutableList<ChargeReportUiModel> {
        val reports = App.database.chargeReportDao().queryScreenOff(2)
        val items: ArrayList<ChargeReportUiModel> = ArrayList(reports.size)
        for (report in reports) {
            val item = ChargeReportUiModel(report)
            items.add(item)
        }
        // Uses postValue, so this can run off the main thread; observers are notified later, after
        // the items are returned.
        scanState.chargeReport.postValue(items)
        return items
    }
}
