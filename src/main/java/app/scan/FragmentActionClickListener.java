/*
 * A click listener that maps an integer kind to one of six actions on the fragment or dialog it
 * holds. Kind 0 returns the scanned-apps screen to main, 1 opens the clock settings screen, and 2
 * forwards the click to the Wi-Fi dialog's callback. Kind 3 starts a deep scan, 4 asks the
 * notification screen to go back, and every other kind opens Bluetooth settings. Each branch casts
 * the target to its own type, so the kind and the target must be paired correctly when the
 * listener is built.
 */
package app.scan;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.dialog.PermissionSheetDialog;
import app.alsalor.animation.AlsaLorScanCoroutine;
import app.util.ViewUtilsKt;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.appclean.AppCleanScannedFragment;
import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment;
import com.mireria.cleanup.filecleaner.junk.clean.notify.notify.NotifyFragment;
import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyModeFragment;

import kotlin.jvm.functions.Function2;
import app.dialog.WifiDialog;

import app.util.NavControllerUtils;

// Click handler shared by several screens; kind selects the action.
public final class FragmentActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Because the parameter is a Fragment, each target, including the dialog used by kind 2, has
     * to be a Fragment subclass of the type that its kind casts to.
     */
    public FragmentActionClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AppCleanScannedFragment scanFragment = (AppCleanScannedFragment) target;
                int n = AppCleanScannedFragment.defaultScanType;
                scanFragment.navigateToMain();
                return;
            }
            case 1: {
                ClockFragment clockFragment = (ClockFragment) target;
                int n = ClockFragment.defaultValue;
                // When no NavController is found, the click does nothing.
                NavController controller = NavControllerUtils.findNavControllerOrNull(clockFragment);
                if (controller != null) {
                    ViewUtilsKt.navigateSafely(controller, R.id.action_ClockFragment_to_ClockSettingFragment, null, null, null);
                    return;
                }
                return;
            }
            case 2: {
                WifiDialog dialog = (WifiDialog) target;
                Function2 click = dialog.getActionCallback();
                if (click != null) {
                    // The callback receives the dialog itself and the constant 2. When no callback
                    // is set, the click is a no-op.
                    click.invoke(dialog, 2);
                    return;
                }
                return;
            }
            case 3: {
                AlsaLorScanFragment alsaLorFragment = (AlsaLorScanFragment) target;
                // A deep scan starts only when deep mode is off and no scan is running. The flag
                // is set before the scan begins, so a second click finds it true and returns at
                // once.
                if (!alsaLorFragment.isDeepMode && !alsaLorFragment.isScanning) {
                    alsaLorFragment.isDeepMode = true;
                    // If a deep scan has already run, startScan is called. Otherwise a new
                    // AlsaLorScanCoroutine is launched in the fragment's lifecycle scope instead.
                    if (alsaLorFragment.isDeepScanned) {
                        alsaLorFragment.startScan();
                        return;
                    } else {
                        // launchWhenResumed holds the coroutine until the fragment's lifecycle is
                        // at least RESUMED, and the lifecycle scope cancels it when the fragment
                        // is destroyed.
                        LifecycleOwnerKt.getLifecycleScope(alsaLorFragment).launchWhenResumed((scope, continuation) -> new AlsaLorScanCoroutine(alsaLorFragment).run(scope, continuation));
                        return;
                    }
                }
                return;
            }
            case 4: {
                NotifyFragment notifyFragment = (NotifyFragment) target;
                int n = NotifyFragment.baseValue;
                notifyFragment.onBackRequested();
                return;
            }
            default: {
                StandbyModeFragment standbyFragment = (StandbyModeFragment) target;
                int defaultMode = StandbyModeFragment.defaultMode;
                // The Bluetooth settings intent goes through launchIntentOrSettings rather than
                // being started directly.
                standbyFragment.launchIntentOrSettings(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                return;
            }
        }
    }
}
