/*
 * One click listener shared by several screens: the action code chosen at construction selects
 * which case runs and the type that target is cast to. Action 0 sends the clock screen to its main
 * view, 1 invokes a dialog's action callback with 1, and 2 restarts a scan. Action 3 opens the
 * notification-clear screen with the item count, and any other value pops back to the main
 * destination.
 */
package app.ui.click;

import androidx.lifecycle.LifecycleOwnerKt;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.util.NavControllerUtils;

import app.util.Analytics;
import app.util.ViewUtilsKt;
import app.dialog.WifiDialog;
import app.alsalor.animation.AlsaLorScanCoroutine;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment;
import com.mireria.cleanup.filecleaner.junk.clean.notify.notify.NotifyFragment;
import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyHomeFragment;

public final class FragmentClickHandler implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * target must match the type cast in the case for action; for example, action 1 needs a
     * WifiDialog. Otherwise onClick throws ClassCastException.
     */
    public FragmentClickHandler(Fragment fragment, int action) {
        this.action = action;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ClockFragment fragment = (ClockFragment) target;
                fragment.navigateToMain();
                return;
            }
            case 1: {
                WifiDialog dialog = (WifiDialog) target;
                kotlin.jvm.functions.Function2 callback = dialog.getActionCallback();
                // The callback is optional; when none is set, the click does nothing.
                if (callback != null) {
                    callback.invoke(dialog, 1);
                }
                return;
            }
            case 2: {
                AlsaLorScanFragment fragment = (AlsaLorScanFragment) target;
                // Acts only while deep mode is on and no scan is running. It turns deep mode off
                // before starting, so further clicks are ignored until deep mode is set again.
                if (fragment.isDeepMode) {
                    if (!fragment.isScanning) {
                        fragment.isDeepMode = false;
                        if (fragment.resumeScanned) {
                            fragment.startScan();
                        } else {
                            // Without a resumed scan, the scan coroutine waits until the
                            // fragment's lifecycle reaches the resumed state.
                            LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenResumed((scope, continuation) -> new AlsaLorScanCoroutine(fragment).run(scope, continuation));
                        }
                    }
                }
                return;
            }
            case 3: {
                NotifyFragment fragment = (NotifyFragment) target;
                if (fragment.adapter.getItemCount() > 5 && fragment.adapter.getItemCount() > 10
                        && fragment.adapter.getItemCount() > 15) {
                    fragment.adapter.getItemCount();
                }
                NavController safeNavController = NavControllerUtils.findNavControllerOrNull(fragment);
                if (safeNavController != null) {
                    kotlin.Pair[] pairArr = new kotlin.Pair[1];
                    // The destination receives the current adapter item count under NOTI_COUNT;
                    // for example, 12 items give NOTI_COUNT=12.
                    Integer count = Integer.valueOf(fragment.adapter.getItemCount());
                    pairArr[0] = new kotlin.Pair<>("NOTI_COUNT", count);
                    ViewUtilsKt.navigateSafely(safeNavController, R.id.action_NotifyFragment_to_NotifyClearFragment, androidx.core.os.BundleKt.bundleOf(pairArr), null, null);
                }
                Analytics.INSTANCE.logEvent("");
                return;
            }
            default: {
                StandbyHomeFragment fragment = (StandbyHomeFragment) target;
                // Without a NavController the click is dropped. With one, the stack is popped back
                // to MainFragment with inclusive set to false.
                NavController safeNavController = NavControllerUtils.findNavControllerOrNull(fragment);
                if (safeNavController != null) {
                    ViewUtilsKt.popBackStackSafely(safeNavController, R.id.MainFragment, false);
                    return;
                }
                return;
            }
        }
    }
}
