/*
 * Handles five clicks by switchId, casting target to the type each case needs. It closes a usage
 * permission dialog with result 1, leaves image compression back to the main screen, asks to exit
 * a junk scan, goes to notification settings, and restores purchases from VipActivity. The restore
 * branch is a chain of guards: it stops with a toast and a RESTORE_FAIL event when the network is
 * down or VIP is already active, and only then queries the billing manager.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import app.billing.RestoreCallback;
import app.toast.ToastHelper;
import app.util.Analytics;
import app.util.AppUtils;
import app.util.BillingManager;
import app.util.ViewUtilsKt;
import app.util.NavControllerUtils;

import com.mireria.cleanup.filecleaner.junk.clean.App;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionCompressFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment;
import com.mireria.cleanup.filecleaner.junk.clean.notify.notify.NotifyFragment;
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;

    public SettingsClickListener(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (switchId) {
            case 0: {
                UsagePermissionDialog dialog = (UsagePermissionDialog) this.target;
                int defaultMode = UsagePermissionDialog.defaultMode;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Result 1 is stored before dismissing; GuideClickListener stores 3 on the same
                // dialog type for its button.
                dialog.dismissResult = 1;
                try {
                    if (dialog.isAdded()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                ImageCompressionCompressFragment fragment = (ImageCompressionCompressFragment) this.target;
                int initialState = ImageCompressionCompressFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavController controller = NavControllerUtils.findNavControllerOrNull(fragment);
                if (controller != null) {
                    // Returns to MainFragment; with no NavController, the click does nothing.
                    ViewUtilsKt.popBackStackSafely(controller, R.id.MainFragment, false);
                }
                return;
            }
            case 2: {
                JunkScanFragment fragment = (JunkScanFragment) this.target;
                int defaultCode = JunkScanFragment.defaultCode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The exit dialog is offered only while the fragment's enabled flag is set;
                // otherwise the click is ignored.
                if (fragment.enabled) {
                    fragment.showExitDialog();
                }
                return;
            }
            case 3: {
                NotifyFragment fragment = (NotifyFragment) this.target;
                int baseValue = NotifyFragment.baseValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                // This is the same step as GuideClickListener's default branch: pendingNotiGo is
                // set before opening settings, and a fragment without an activity does nothing.
                if (activity != null) {
                    fragment.pendingNotiGo = true;
                    Analytics.INSTANCE.logEvent2("NC_NOTI_GO_CLK");
                    AppUtils appUtils = AppUtils.instance;
                    AppUtils.enableNotifications(activity);
                    return;
                }
                return;
            }
            default: {
                VipActivity activity = (VipActivity) this.target;
                int defaultSource = VipActivity.DEFAULT_SOURCE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Analytics analytics = Analytics.INSTANCE;
                analytics.logEvent2("SETTINGS_RESTORE_CLK");
                AppUtils appUtils = AppUtils.instance;
                // The network check comes first, so an offline user sees network_failed even when
                // already VIP.
                if (!AppUtils.isNetworkAvailable(activity)) {
                    ToastHelper.show(activity, activity.getString(R.string.network_failed));
                    analytics.logEvent2("RESTORE_FAIL");
                    return;
                }
                App.Companion app = App.Companion;
                // An active VIP status ends the flow with the restores_failed toast; the purchase
                // query only runs when the user is not VIP.
                if (App.getSettings().getVipStatus2()) {
                    ToastHelper.show(activity, activity.getString(R.string.restores_failed));
                    analytics.logEvent2("RESTORE_FAIL");
                    return;
                } else {
                    // The query result is handled by RestoreCallback, which is given the activity.
                    BillingManager.INSTANCE.queryPurchases(new RestoreCallback(activity));
                    return;
                }
            }
        }
    }
}
