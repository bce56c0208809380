package app.largefiles

// Further suspend block of the delete screen's isShowInterstitialFlowBack; it does nothing.
val DeleteInterstitialFlowBackDone: suspend () -> Unit = {}
