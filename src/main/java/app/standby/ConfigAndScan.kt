package app.standby

import android.view.View
import androidx.core.os.bundleOf
import app.util.findNavControllerOrNull
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyHomeFragment

/**
 * The "view details" link of a standby mode card: opens the advice screen for that mode
 * ("ModeCode" 0 super power saving, 1 power saving, 2 default).
 */
class ConfigAndScan(private val mode: Int, private val fragment: StandbyHomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavControllerOrNull()?.navigateSafely(R.id.StandbyModeFragment, bundleOf("ModeCode" to mode))
    }
}
