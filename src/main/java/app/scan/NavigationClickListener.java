/*
 * A click listener whose integer kind selects one of six actions on a target stored as a plain
 * Object. Kind 0 calls a wrapped function with the clicked view. Kind 1 starts the image
 * permission job and clears the photo-guide setting. Kind 2 counts the checked junk and extra
 * items and shows a delete confirmation carrying that count. Kind 3 navigates to the notification
 * apps screen, 4 runs a result item's click callback, and every other kind opens Wi-Fi settings.
 */
package app.scan;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;

import app.adapter.ImageUiItem;
import app.dialog.LargeFilesDeleteDialog;
import app.alsalor.animation.FCFileListUIItem;
import app.imagecompress.RequestPermissionJob;
import kotlin.Unit;
import app.util.Analytics;
import app.util.BatteryPrefs;
import app.util.ViewUtilsKt;

import com.mireria.cleanup.filecleaner.junk.clean.App;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.appclean.AppCleanScannedFragment;
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionGuideFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment;
import com.mireria.cleanup.filecleaner.junk.clean.notify.notify.NotifyFragment;
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultItemView;
import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyModeFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import app.util.NavControllerUtils;

// Click handler shared by several screens and views; kind selects the action.
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target is an Object rather than a Fragment because kind 0 wraps a function and kind 4
     * wraps a view.
     */
    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Function1 click = (Function1) target;
                int n = AppCleanScannedFragment.defaultScanType;
                // The clicked view is passed straight to the wrapped function, and its result is
                // ignored.
                click.invoke(view);
                return;
            }
            case 1: {
                ImageCompressionGuideFragment image = (ImageCompressionGuideFragment) target;
                int n = ImageCompressionGuideFragment.initialIndex;
                // The permission job waits until the fragment is resumed, but the photo-guide flag
                // is cleared at once in this same click, whether or not the job ever runs.
                LifecycleOwnerKt.getLifecycleScope(image).launchWhenResumed((scope, continuation) -> new RequestPermissionJob(image).invoke(continuation));
                App app = App.instance;
                BatteryPrefs batteryPrefs = App.getSettings();
                batteryPrefs.setPhotoGuide(false);
                return;
            }
            case 2: {
                AlsaLorScanFragment alsaLorScanFragment = (AlsaLorScanFragment) target;
                // The analytics event name depends only on whether deep mode is active at the time
                // of the click.
                if (alsaLorScanFragment.isDeepMode) {
                    Analytics.INSTANCE.logEvent("DEEP_MORE_MID_CLEAN");
                } else {
                    Analytics.INSTANCE.logEvent("DEEP_MID_CLEAN");
                }
                // Checked junk items and checked extra items are filtered separately and then
                // added together. For example, 3 checked junk files and 2 checked images give
                // deleteCount 5, which is formatted into the dialog title.
                Iterable iterable = alsaLorScanFragment.junkItems;
                ArrayList collection = new ArrayList();
                for (Object element : iterable) {
                    FCFileListUIItem junkItem = (FCFileListUIItem) element;
                    if (junkItem.isChecked()) {
                        collection.add(element);
                    }
                }
                List<FCFileListUIItem> selectedJunkItemList = (List) collection;
                Iterable iterable2 = alsaLorScanFragment.extraItems;
                collection = new ArrayList();
                for (Object element2 : iterable2) {
                    ImageUiItem imageUiItem = (ImageUiItem) element2;
                    if (imageUiItem.isChecked()) {
                        collection.add(element2);
                    }
                }
                List<ImageUiItem> selectedExtraItemList = (List) collection;
                int deleteCount = selectedExtraItemList.size() + selectedJunkItemList.size();
                // The lazy value hands back the same dialog on both reads, so the message is set
                // on the very instance that is shown next; setting it after showing would leave
                // the title stale.
                LargeFilesDeleteDialog largeFilesDeleteDialog = (LargeFilesDeleteDialog) alsaLorScanFragment.exitDialogLazy.getValue();
                String string = alsaLorScanFragment.getString(R.string.full_clean_dialog_delete_title, Integer.valueOf(deleteCount));
                largeFilesDeleteDialog.message = string;
                ((LargeFilesDeleteDialog) alsaLorScanFragment.exitDialogLazy.getValue()).showSafely(alsaLorScanFragment.getParentFragmentManager());
                return;
            }
            case 3: {
                NotifyFragment notifyFragment = (NotifyFragment) target;
                int i2 = NotifyFragment.baseValue;
                // When no NavController is found, the click is dropped.
                NavController controller = NavControllerUtils.findNavControllerOrNull(notifyFragment);
                if (controller != null) {
                    ViewUtilsKt.navigateSafely(controller, R.id.action_NotifyFragment_to_NotifyAppsFragment, null, null, null);
                    return;
                }
                return;
            }
            case 4: {
                ResultItemView itemView = (ResultItemView) target;
                int n = ResultItemView.DEFAULT_VALUE;
                // When the view has no callback set, the click does nothing.
                Function0<Unit> click = itemView.onItemClick;
                if (click != null) {
                    click.invoke();
                    return;
                }
                return;
            }
            default: {
                StandbyModeFragment standbyFragment = (StandbyModeFragment) target;
                int n = StandbyModeFragment.defaultMode;
                // The Wi-Fi settings intent goes through launchIntentOrSettings rather than being
                // started directly.
                standbyFragment.launchIntentOrSettings(new Intent("android.settings.WIFI_SETTINGS"));
                return;
            }
        }
    }
}
