/*
 * Click listener whose action code decides both the type target is cast to and the effect. Action
 * 0 navigates up from clock settings, 1 routes from home to a notification screen, and 2 asks the
 * scan screen to show its permission dialog. Any other value shows the similar-clean screen's
 * sheet on first launch. Each navigation case first looks up a NavController and does nothing when
 * none is found.
 */
package app.ui.click;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import app.util.NavControllerUtils;

import app.junk.scan.BaseFragment;
import app.util.Analytics;
import app.util.BatteryPrefs;
import app.util.SystemUtilsKt;
import app.util.ViewUtilsKt;
import app.dialog.PermissionSheetDialog;

import com.mireria.cleanup.filecleaner.junk.clean.App;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockSettingFragment;
import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment;
import com.mireria.cleanup.filecleaner.junk.clean.braviro.BraviRoScanFragment;
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarCleanFragment;

public final class HomeClickHandler implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Although typed as BaseFragment, the fragment must be the subtype that action casts to, or
     * onClick throws ClassCastException.
     */
    public HomeClickHandler(BaseFragment fragment, int action) {
        this.action = action;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        BatteryPrefs settings;
        switch (action) {
            case 0: {
                ClockSettingFragment fragment = (ClockSettingFragment) target;
                NavController safeNavController = NavControllerUtils.findNavControllerOrNull(fragment);
                if (safeNavController != null) {
                    ViewUtilsKt.navigateUpSafely(safeNavController);
                    return;
                }
                return;
            }
            case 1: {
                NewHomeFragment fragment = (NewHomeFragment) target;
                settings = App.getSettings();
                // The first-use flag is cleared before the permission check, so it is cleared
                // whichever screen opens next.
                settings.setFirstUseNotifyCollect(false);
                Analytics.INSTANCE.logEvent("");
                Context requireContext = fragment.requireContext();
                // When notification listener access is already enabled, the user goes straight to
                // the notification screen; otherwise the user goes to the guide screen.
                if (SystemUtilsKt.isNotificationListenerEnabled(requireContext)) {
                    NavController safeNavController = NavControllerUtils.findNavControllerOrNull(fragment);
                    if (safeNavController != null) {
                        ViewUtilsKt.navigateSafely(safeNavController, R.id.action_NewHomeFragment_to_NotifyFragment, null, null, null);
                        return;
                    }
                    return;
                }
                NavController guideNavController = NavControllerUtils.findNavControllerOrNull(fragment);
                if (guideNavController != null) {
                    ViewUtilsKt.navigateSafely(guideNavController, R.id.action_NewHomeFragment_to_NotifyGuideFragment, null, null, null);
                    return;
                }
                return;
            }
            case 2: {
                BraviRoScanFragment fragment = (BraviRoScanFragment) target;
                fragment.showPermissionDialog();
                return;
            }
            default: {
                SimilarCleanFragment fragment = (SimilarCleanFragment) target;
                // The sheet is shown only on first launch, on the parent fragment manager; later
                // clicks do nothing.
                if (fragment.firstLaunch) {
                    PermissionSheetDialog permissionSheetDialog = fragment.backCallback;
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    permissionSheetDialog.showSafely(parentFragmentManager);
                    return;
                }
                return;
            }
        }
    }
}
