package app.standby

import android.view.View
import app.util.canWriteSettings
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyHomeFragment

/**
 * A click on a standby mode card. With write-settings access the mode is applied and saved at
 * once; without it the mode is remembered and the access prompt is shown, and onActivityResult
 * saves it once access is granted.
 */
class ActivityClickHandler(private val fragment: StandbyHomeFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.requireContext().canWriteSettings) {
            fragment.updateSelection(mode)
            App.settings.powerSaveMode = mode
        } else {
            fragment.selectedMode = mode
            fragment.showWriteSettingsDialog()
        }
    }
}
