/*
 * A suspending function with an empty body, so calling it returns at once and does no work.
 */
package app.largefiles

suspend fun interstitialFlowBackCoroutine() {
}
