/*
 * Handles three clicks by switchId. It closes a usage permission dialog with result code 3, starts
 * the image compression permission request from its guide screen, and sends the user to
 * notification settings from NotifyFragment. target is cast per branch, so it must match the type
 * the chosen switchId expects.
 */
package app.dialog;

import androidx.lifecycle.LifecycleOwnerKt;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.imagecompress.RequestPermissionJob;
import app.util.Analytics;
import app.util.AppUtils;
import app.util.BatteryPrefs;

import com.mireria.cleanup.filecleaner.junk.clean.App;
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionGuideFragment;
import com.mireria.cleanup.filecleaner.junk.clean.notify.notify.NotifyFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GuideClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;

    public GuideClickListener(Fragment fragment, int switchId) {
        this.switchId = switchId;
        this.target = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (switchId) {
            case 0: {
                UsagePermissionDialog dialog = (UsagePermissionDialog) this.target;
                int defaultMode = UsagePermissionDialog.defaultMode;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Result 3 is stored before dismissing; SettingsClickListener stores 1 for its own
                // button on the same dialog type.
                dialog.dismissResult = 3;
                // Dismiss errors are printed and dropped.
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
                ImageCompressionGuideFragment fragment = (ImageCompressionGuideFragment) this.target;
                int initialIndex = ImageCompressionGuideFragment.initialIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Analytics.INSTANCE.logEvent2("COM_GUIDE_BUT");
                // Starts the permission request, then stores false as the photoGuide setting.
                LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenResumed((scope, continuation) -> new RequestPermissionJob(fragment).invoke(continuation));
                App.Companion app = App.Companion;
                BatteryPrefs settings = App.getSettings();
                settings.setPhotoGuide(false);
                return;
            }
            default: {
                NotifyFragment fragment = (NotifyFragment) this.target;
                int baseValue = NotifyFragment.baseValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // pendingNotiGo is set before leaving for settings. A detached fragment with
                    // no activity skips the whole step, including the event.
                    fragment.pendingNotiGo = true;
                    Analytics.INSTANCE.logEvent2("NC_NOTI_GO_CLK");
                    AppUtils appUtils = AppUtils.instance;
                    AppUtils.enableNotifications(activity);
                    return;
                }
                return;
            }
        }
    }
}
