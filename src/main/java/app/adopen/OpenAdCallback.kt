/*
 * Lets a caller learn whether the app-open ad was shown, then dismissed, or could not be shown.
 */
package app.adopen

interface OpenAdCallback {
    fun onAdDismissed()
    fun onAdShown()
    fun onAdUnavailable()
}
