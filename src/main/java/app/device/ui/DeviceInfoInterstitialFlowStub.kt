package app.device.ui

// Intentionally does nothing.
suspend fun deviceInfoInterstitialFlowStub() {}
