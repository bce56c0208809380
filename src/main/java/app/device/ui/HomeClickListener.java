/*
 * Click handler for three fragment screens, chosen by the int selector passed with the fragment.
 * onClick casts the stored fragment to the matching class: selector 0 starts a coroutine on
 * DeviceInfoFragment, 1 logs an event and navigates from the home screen to the similar-files
 * scan, and any other value resets StrictModeHelper and pops back from the download screen.
 */
package app.device.ui;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import android.view.View;

import androidx.navigation.NavController;

import app.util.NavControllerUtils;
import app.util.StrictModeHelper;

import kotlinx.coroutines.BuildersKt;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceInfoFragment;
import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.download.FCDownloadFragment;

import app.junk.scan.BaseFragment;
import app.util.Analytics;
import app.util.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Must match the fragment class stored in target, or the cast in onClick throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public HomeClickListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.target = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DeviceInfoFragment fragment = (DeviceInfoFragment) target;
                int r_total = DeviceInfoFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed; the click returns without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeviceInfoBatteryClickCoroutineKt.deviceInfoBatteryClickCoroutine(fragment, continuation));
                return;
            }
            case 1: {
                NewHomeFragment fragment = (NewHomeFragment) target;
                NewHomeFragment homeInstance = NewHomeFragment.nullInstance;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Analytics.INSTANCE.logEvent2("DUP_MAIN_CLK");
                // With no controller, only the event is logged.
                NavController controller = NavControllerUtils.findNavControllerOrNull(fragment);
                if (controller != null) {
                    ViewUtilsKt.navigateSafely(controller, R.id.action_NewHomeFragment_to_SimilarScanFragment, null, null, null);
                    return;
                }
                return;
            }
            default: {
                FCDownloadFragment fragment = (FCDownloadFragment) target;
                int defaultFromType = FCDownloadFragment.DEFAULT_FROM_TYPE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The reset runs before the controller lookup, so it happens even when no
                // controller is found.
                StrictModeHelper.reset();
                NavController controller = NavControllerUtils.findNavControllerOrNull(fragment);
                if (controller != null) {
                    // Passing false pops back to AlsaLorScanFragment and leaves that destination
                    // on the back stack.
                    ViewUtilsKt.popBackStackSafely(controller, R.id.AlsaLorScanFragment, false);
                    return;
                }
                return;
            }
        }
    }
}
