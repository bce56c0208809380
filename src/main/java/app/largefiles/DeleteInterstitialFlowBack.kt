package app.largefiles

// Suspend block of the delete screen's isShowInterstitialFlowBack; it does nothing.
val DeleteInterstitialFlowBack: suspend () -> Unit = {}
