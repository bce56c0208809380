package app.junk.scan

/** Set to stop the file walks of a running scan at their next entry. */
object ScanState {
    @Volatile
    var isStopped = false
}
