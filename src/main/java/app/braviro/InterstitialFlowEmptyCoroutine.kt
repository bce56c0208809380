/*
 * Top-level function with an empty body; calling it does nothing.
 */
package app.braviro

internal fun interstitialFlowEmpty() {
    // no-op
}
