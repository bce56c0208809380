package app.util

/**
 * Which clean flow leads to the result page, so the result page logs the matching event:
 * deep clean (the full-clean file pages) or one of the app cleaners (TikTok, WhatsApp, Facebook).
 */
object StrictModeHelper {
    @JvmField var deepClean = false
    @JvmField var ttClean = false
    @JvmField var waClean = false
    @JvmField var fbClean = false

    // A full-clean file page is shown: its clean leads to the deep-clean result.
    @JvmStatic fun enable() { deepClean = true }
    @JvmStatic fun onPageStart() { deepClean = true }
    @JvmStatic fun ensureStrictModeDisabled() { deepClean = true }

    // Its delete button is pressed.
    @JvmStatic fun prepare() { deepClean = true }
    @JvmStatic fun allowDiskAccess() { deepClean = true }
    @JvmStatic fun onAlsaLorDelete() { deepClean = true }

    // The page is left without cleaning.
    @JvmStatic fun reset() { deepClean = false }
    @JvmStatic fun relax() { deepClean = false }
    @JvmStatic fun onBackPressed() { deepClean = false }
    @JvmStatic fun onAlsaLorBack() { deepClean = false }
    @JvmStatic fun onPageFinish() { deepClean = false }
}
