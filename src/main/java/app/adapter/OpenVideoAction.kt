package app.adapter

import android.content.Intent
import android.net.Uri
import app.util.AppFlags
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.image.FCImagesFragment
import java.io.File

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
                // Builds a file-scheme URI from the local path and types it as any video, so the
                // system offers a matching player.
                setDataAndType(Uri.fromFile(File(url)), "video/*")
            }
        )

        fragment.activity?.overridePendingTransition(
            R.anim.guide_in_animal,
            R.anim.guide_out_animal
        )

    }
}
