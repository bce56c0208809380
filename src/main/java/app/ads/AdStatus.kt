package app.ads

/** Raised just before a full-screen ad is shown. */
object AdStatus {
    @JvmField
    var adShowing = false
}
