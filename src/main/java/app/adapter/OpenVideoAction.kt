package app.adapter

import android.content.Intent
import app.util.AppFlags
import app.util.sharedFileUri
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.image.FCImagesFragment

class OpenVideoAction(
    private val fragment: FCImagesFragment
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Set before startActivity, so it is already true when this screen pauses for the viewer.
        AppFlags.openingExternalActivity = true
        fragment.startActivity(
            Intent(
                Intent.ACTION_VIEW
            ).apply {
                // Shares the local file through the app's FileProvider and types it as any video,
                // so the system offers a matching player that may read it.
                setDataAndType(fragment.requireContext().sharedFileUri(url), "video/*")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        )

        fragment.activity?.overridePendingTransition(
            R.anim.guide_in_animal,
            R.anim.guide_out_animal
        )

    }
}
