package app.largefiles

// No-op step of the interstitial flow
internal suspend fun interstitialFlowCheck() {
}
