/*
 * Routes clicks for five screens through one listener, picking the branch by switchId and casting
 * target to that branch's type. Case 0 closes a NotificationDialog, 1 opens image compression from
 * the home screen, 2 forwards to a photo pair view's preview callback, 3 asks FCImagesFragment to
 * handle back, and any other value drives the notification-access guide. Every branch checks
 * target for null first and then returns without touching the others.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import kotlin.Unit;
import app.util.Analytics;
import app.util.ViewUtilsKt;
import app.util.NavControllerUtils;
import kotlin.jvm.functions.Function0;

import com.mireria.cleanup.filecleaner.junk.clean.App;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment;
import com.mireria.cleanup.filecleaner.junk.clean.image.view.PhotoPairItemVew;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.image.FCImagesFragment;
import com.mireria.cleanup.filecleaner.junk.clean.notify.NotifyGuideFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;

    public DialogClickListener(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (switchId) {
            case 0: {
                NotificationDialog dialog = (NotificationDialog) this.target;
                int themeNone = NotificationDialog.THEME_NONE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                try {
                    // isAdded guards against dismissing a dialog that is no longer attached; any
                    // exception from dismissing is printed and swallowed, so the click does not
                    // crash.
                    if (dialog.isAdded()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                NewHomeFragment fragment = (NewHomeFragment) this.target;
                NewHomeFragment nullInstance = NewHomeFragment.nullInstance;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Analytics.INSTANCE.logEvent2("MAIN_COM_CLK");
                App.Companion app = App.Companion;
                // The photo guide setting picks the destination: when it is set, the guide screen
                // is shown first, otherwise the scan screen opens directly. Nothing navigates if
                // the fragment has no NavController.
                if (App.getSettings().getPhotoGuide2()) {
                    NavController controller = NavControllerUtils.findNavControllerOrNull(fragment);
                    if (controller != null) {
                        ViewUtilsKt.navigateSafely(controller, R.id.action_NewHomeFragment_to_ImageCompressionGuideFragment, null, null, null);
                    }
                } else {
                    NavController controller2 = NavControllerUtils.findNavControllerOrNull(fragment);
                    if (controller2 != null) {
                        ViewUtilsKt.navigateSafely(controller2, R.id.action_NewHomeFragment_to_ImageCompressionScanFragment, null, null, null);
                    }
                }
                return;
            }
            case 2: {
                PhotoPairItemVew itemView = (PhotoPairItemVew) this.target;
                int defaultIndex = PhotoPairItemVew.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(itemView, "this$0");
                // The preview callback is optional; with none set, the click does nothing.
                Function0<Unit> listener = itemView.mirrorPreviewClickListener;
                if (listener != null) {
                    listener.invoke();
                }
                return;
            }
            case 3: {
                FCImagesFragment fragment = (FCImagesFragment) this.target;
                int defaultFromType = FCImagesFragment.DEFAULT_FROM_TYPE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.handleBack();
                return;
            }
            default: {
                NotifyGuideFragment fragment = (NotifyGuideFragment) this.target;
                int noResult = NotifyGuideFragment.NO_RESULT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // permissionPageShown decides the step: once the permission page has been shown,
                // the click offers the popup; before that, it opens the system notification
                // settings. fromPost only changes which event name is logged.
                if (fragment.permissionPageShown) {
                    if (fragment.fromPost) {
                        Analytics.INSTANCE.logEvent2("NC_GUIDE_POP_CLK");
                    } else {
                        Analytics.INSTANCE.logEvent2("NC_GUIDE_CLEAR_CLK");
                    }
                    NotiPermissionDialog notiPermissionDialog = fragment.permissionPopup;
                    // With no popup created, the click only logs the click event.
                    if (notiPermissionDialog != null) {
                        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                        try {
                            // NC_PERM_POP is logged even when the popup is already added and show
                            // is skipped.
                            Analytics.INSTANCE.logEvent2("NC_PERM_POP");
                            // Checking isAdded keeps the same dialog from being added twice; show
                            // failures are printed rather than thrown.
                            if (!notiPermissionDialog.isAdded()) {
                                notiPermissionDialog.show(parentFragmentManager, notiPermissionDialog.tag);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (fragment.fromPost) {
                        Analytics.INSTANCE.logEvent2("NC_PERM_PAGE_POP_CLK");
                    } else {
                        Analytics.INSTANCE.logEvent2("NC_PERM_ALLOW_CLK");
                    }
                    fragment.openNotificationSettings();
                }
                return;
            }
        }
    }
}
