package com.mireria.cleanup.filecleaner.junk.clean.device

import com.mireria.cleanup.filecleaner.junk.clean.App
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import app.dialog.PermissionSheetDialog
import kotlinx.coroutines.launch
import app.util.findNavController
import app.device.ui.deviceInfoBackHomeCoroutine
import app.util.AppUtils
import app.util.navigateSafely
import app.util.popBackStackSafely

internal class DeviceInfoBackNavigation(private val dialog: PermissionSheetDialog, private val fragment: DeviceInfoFragment) {
    suspend fun run() {
        // Dismissed before branching, so every path below leaves with the dialog closed.
        dialog.dismissSafely()
        if (App.settings.vipStatus) {
            fragment.findNavController()?.popBackStackSafely(R.id.MainFragment, false)
        } else {
            // Checked in order: the notify guide wins over the VIP screen, and MainFragment is the
            // fallback when neither prompt applies.
            if (AppUtils.shouldShowPrompt()) {
                fragment.findNavController()?.navigateSafely(R.id.action_DeviceInfoFragment_to_NotifyGuideFragment, bundleOf("from_post" to true))
            } else if (AppUtils.canShowPrompt()) {
                // With no activity attached nothing happens, not even the fallback pop to
                // MainFragment.
                fragment.activity?.let {
                    val intent = Intent(it, VipActivity::class.java).apply {
                        putExtra("from_pop", true)
                    }
                    fragment.startActivity(intent)
                    // Runs in the fragment's scope, after the VIP activity has been started.
                    fragment.lifecycleScope.launch {
                        deviceInfoBackHomeCoroutine(fragment)
                    }
                }
            } else {
                fragment.findNavController()?.popBackStackSafely(R.id.MainFragment, false)
            }
        }
    }
}
