package app.battery

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.battery.BatteryOptFragment

/**
 * Hands a back press in the [fragment] to its back handler.
 */
class BatteryOptBackCallback(
  val fragment: BatteryOptFragment
) : OnBackPressedCallback(true) {

  /**
   * Enabled from creation, so every back press is intercepted and passed here.
   */
  override fun handleOnBackPressed() = fragment.backHandler.showSafely(fragment.parentFragmentManager)
}
