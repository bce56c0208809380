package app.largefiles

// Suspend block of the scan screen's isShowInterstitialFlowBack; it does nothing.
val ScanInterstitialFlowBack: suspend () -> Unit = {}
