/*
 * Click handler shared by four fragment screens. The constructor stores a fragment with an int
 * selector, and onClick casts the fragment back to the class that selector implies and runs that
 * screen's action. Selector 0 shows DeviceCleanFragment's cleanJob sheet while cleaning runs, 1
 * logs an event and navigates from the home screen to the speed test, and 2 saves the current
 * language and recreates the activity. Any other value opens the similar-files delete dialog
 * titled with the pending delete count.
 */
package app.device.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import app.util.NavControllerUtils;

import com.mireria.cleanup.filecleaner.junk.clean.App;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceCleanFragment;
import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment;
import com.mireria.cleanup.filecleaner.junk.clean.language.LanguageFragment;
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarInfoFragment;

import app.dialog.LargeFilesDeleteDialog;
import app.dialog.PermissionSheetDialog;
import app.locale.LocaleHelper;
import app.similar.SimilarShareData;
import app.util.Analytics;
import app.util.BatteryPrefs;
import app.util.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; it must match the class of target, or the cast there throws
     * ClassCastException.
     */
    public final int kind;
    /**
     * Held as Object so one listener class can serve several fragment types; each branch casts it
     * back.
     */
    public final Object target;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DeviceCleanFragment fragment = (DeviceCleanFragment) target;
                int r_nullFileSize = DeviceCleanFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // When no cleaning is running, the click does nothing.
                if (fragment.isCleaning) {
                    PermissionSheetDialog dialog = fragment.cleanJob;
                    // The sheet is shown through the parent fragment manager, not the child one.
                    FragmentManager childFragmentManager = fragment.getParentFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "parentFragmentManager");
                    dialog.showSafely(childFragmentManager);
                    return;
                }
                return;
            }
            case 1: {
                NewHomeFragment fragment = (NewHomeFragment) target;
                NewHomeFragment homeInstance = NewHomeFragment.nullInstance;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Analytics.INSTANCE.logEvent2("MAIN_ST_CLK");
                // With no controller found, the event is still logged but nothing navigates.
                NavController controller = NavControllerUtils.findNavControllerOrNull(fragment);
                if (controller != null) {
                    ViewUtilsKt.navigateSafely(controller, R.id.action_NewHomeFragment_to_SpeedTestFragment, null, null, null);
                    return;
                }
                return;
            }
            case 2: {
                LanguageFragment fragment = (LanguageFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Tag and name are read from the current LocaleHelper instance before the activity
                // check.
                LocaleHelper currentLanguage2 = LocaleHelper.getInstance();
                String languageTag = currentLanguage2.languageTag;
                String str = currentLanguage2.languageName;

                // Without an attached activity, nothing is saved, logged or recreated.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    App.Companion companion = App.Companion;
                    BatteryPrefs companion2 = App.getSettings();
                    // Language tag and language name are saved together.
                    companion2.setLanguage(languageTag);
                    BatteryPrefs settings2 = App.getSettings();
                    settings2.setLanguageName(str);

                    LocaleHelper currentLanguage = LocaleHelper.getInstance();
                    // Throws NullPointerException if no instance exists, after both settings have
                    // already been written.
                    Objects.requireNonNull(currentLanguage);
                    Analytics.INSTANCE.logEvent2("LANG_APPLY");
                    // The activity is recreated 300 ms later on the main thread, not inside this
                    // click, so the screens pick up the new language.
                    new Handler(Looper.getMainLooper()).postDelayed(activity::recreate, 300L);
                    return;
                }
                return;
            }
            default: {
                SimilarInfoFragment fragment = (SimilarInfoFragment) target;
                int defaultValue4 = SimilarInfoFragment.DEFAULT_VALUE4;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Analytics.INSTANCE.logEvent2("DUP_DEL_CLK");
                // getValue() returns null until the LiveData has a value, and the count is
                // formatted into the title as it stands.
                Integer deleteCount = SimilarShareData.Companion.getInstance().getCountLiveData().getValue();
                LargeFilesDeleteDialog similarCleanDeleteDialog = (LargeFilesDeleteDialog) fragment.deleteDialog.getValue();
                String string = fragment.getString(R.string.full_clean_dialog_delete_title, deleteCount);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.full_…elete_title, deleteCount)");
                // The message is set before showSafely, so each click shows the count current at
                // that moment.
                similarCleanDeleteDialog.message = string;
                LargeFilesDeleteDialog similarCleanDeleteDialog2 = (LargeFilesDeleteDialog) fragment.deleteDialog.getValue();
                FragmentManager childFragmentManager2 = fragment.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "parentFragmentManager");
                similarCleanDeleteDialog2.showSafely(childFragmentManager2);
                return;
            }
        }
    }
}
