package app.battery

import com.mireria.cleanup.filecleaner.junk.clean.battery.BatteryOptFragment

/**
 * Applies the given color to the background of the [fragment]'s toolbar and footer layout.
 */
class BackgroundColorLambda(
  val fragment: BatteryOptFragment,
) : Function1<Int, Unit> {

  /**
   * Safe calls skip both views when the binding is null instead of throwing.
   */
  override fun invoke(color: Int) {
    // Set background for toolbar and footer layout
    fragment.binding?.toolbar?.setBackgroundColor(color)
    fragment.binding?.footerLayout?.setBackgroundColor(color)
  }
}
