/*
 * Opens a video file in an external viewer through an ACTION_VIEW intent for a shared content URI.
 */
package app.alsalor.animation

import android.content.Intent
import app.util.AppFlags
import app.util.sharedFileUri
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

/** Kotlin class invoked as function (openVideoIntent). */
class OpenVideoIntent(private val fragment: AlsaLorScanFragment) : (String) -> Unit {
    override fun invoke(videoPath: String) {
        // Raised before startActivity so anything reacting to leaving the app already sees it.
        AppFlags.isLeavingApp = true
        // The read grant lets the receiving app open the URI; requireContext throws if the
        // fragment is detached.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(fragment.requireContext().sharedFileUri(videoPath), "video/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fragment.startActivity(intent)
        fragment.activity?.overridePendingTransition(
            R.anim.guide_in_animal,
            R.anim.guide_out_animal,
        )
    }
}
