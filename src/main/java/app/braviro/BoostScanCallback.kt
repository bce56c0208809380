package app.braviro

/** Callback for boost scan updates. */
interface BoostScanCallback {
    /** Receives the scanned items. */
    fun onItemsUpdated(items: List<BoostItem>)
    /** Receives a status message id and an app name. */
    fun onStatusChanged(messageRes: Int, appName: String)
}
