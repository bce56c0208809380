package admob

/**
 * Ad SDK state shared by the splash screens and the ad managers.
 */
object MobileAdsFlags {
    /**
     * Set once MobileAds.initialize has been called without throwing (not when initialisation
     * completes); the ad managers load nothing before that.
     */
    var ready = false
}
