/*
 * A suspending function with an empty body; calling it returns at once.
 */
package app.junk

suspend fun interstitialFlowBack() {
}
