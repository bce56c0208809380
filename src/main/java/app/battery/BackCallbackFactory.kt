package app.battery

import com.mireria.cleanup.filecleaner.junk.clean.battery.BatteryOptFragment

/**
 * Creates the back-press callback for the given [fragment].
 */
class BackCallbackFactory(
  val fragment: BatteryOptFragment
) : Function0<BatteryOptBackCallback> {

  /**
   * Each call builds a new callback, already enabled when created.
   */
  override fun invoke() = BatteryOptBackCallback(fragment)
}
