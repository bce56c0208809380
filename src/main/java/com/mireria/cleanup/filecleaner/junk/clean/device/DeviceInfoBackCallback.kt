/*
 * Back-press callback that is enabled from creation and shows the fragment's battery dialog in
 * place of the default back action.
 */
package com.mireria.cleanup.filecleaner.junk.clean.device

import androidx.activity.OnBackPressedCallback

internal class DeviceInfoBackCallback(
    private val fragment: DeviceInfoFragment,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.showBatteryDialog()
    }
}
