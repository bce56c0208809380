/*
 * Shows the given battery level as a percentage in the device-info title text.
 */
package app.device.ui

import app.ui.binding.DeviceInfoBinding

class BatteryLevelTextUpdater(
    private val binding: DeviceInfoBinding
) : (Int) -> Unit {
    override fun invoke(batteryLevel: Int) {
        binding.titleText.text = "$batteryLevel%"
    }
}
