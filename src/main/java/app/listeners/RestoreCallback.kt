/*
 * Handles the result of a purchase restore for the settings screen: it shows a toast, logs an
 * analytics event and, on success, switches the views to the VIP layout. onSuccess checks
 * App.settings.isVip() again and reports failure when the flag is not set. The UI work in
 * onSuccess is launched on the main dispatcher in the fragment's lifecycleScope, so it is
 * cancelled if that lifecycle is destroyed first. onError shows its toast on whatever thread calls
 * it.
 */
package app.listeners

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding.HomeGridBinding
import app.util.Analytics
import app.util.BillingManager
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.toast.ToastHelper

class RestoreCallback(
    val fragment: SettingsFragment,
    val context: Context,
    val binding: HomeGridBinding
) : BillingManager.BillingCallback {
    override fun onError(s: String) {
        val logTag: String? = fragment.logTag
        ToastHelper.show(
            context,
            fragment.getString(R.string.restores_failed)
        )
        Analytics.logEvent2("RESTORE_FAIL")
    }

    override fun onSuccess() {
        // These view states match the ones onViewCreated sets for a VIP user, so both paths show
        // the same layout.
        if (App.settings.isVip()) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                ToastHelper.show(
                    context,
                    fragment.getString(R.string.restores_successful)
                )
                binding.cardView.visibility = View.GONE
                binding.rightPanel.visibility = View.VISIBLE
                binding.itemFive.visibility = View.VISIBLE
                binding.titleText.setText(
                    fragment.getResources()
                        .getString(R.string.expiry_date, BillingManager.getRenewalDate())
                )
                binding.iconView.visibility = View.VISIBLE
            }
            // Logged right away, before the launched block has run.
            Analytics.logEvent2("RESTORE_SUC")
        } else {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                ToastHelper.show(
                    context,
                    fragment.getString(R.string.restores_failed)
                )
            }
            Analytics.logEvent2("RESTORE_FAIL")
        }
    }
}
