/*
 * Click listener that dispatches on an action code to one of five screens, casting target to that
 * screen's type. Actions 0 and 2 go back through the NavController: 0 pops to MainFragment, and 2
 * resets StrictModeHelper and then navigates up. Action 1 delegates to the screen's own back
 * handling, and 3 counts the checked large files and shows a delete dialog titled with that count.
 * Any other value hands the standby screen a location source settings intent.
 */
package app.ui.click;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import app.util.NavControllerUtils;
import app.util.StrictModeHelper;

import app.util.Analytics;
import app.util.ViewUtilsKt;
import app.junk.scan.LargeFile;
import app.largefiles.FileItemRegistry;
import app.dialog.LargeFilesDeleteDialog;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockGuideFragment;
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionInfoFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.audio.FCAudioFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesFragment;
import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyModeFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class NavigationClickHandler implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * action must agree with the fragment's concrete type, or the cast in onClick throws
     * ClassCastException.
     */
    public NavigationClickHandler(Fragment fragment, int action) {
        this.action = action;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ClockGuideFragment fragment = (ClockGuideFragment) this.target;
                NavController safeNavController = NavControllerUtils.findNavControllerOrNull(fragment);
                if (safeNavController != null) {
                    ViewUtilsKt.popBackStackSafely(safeNavController, R.id.MainFragment, false);
                    return;
                }
                return;
            }
            case 1: {
                ImageCompressionInfoFragment fragment = (ImageCompressionInfoFragment) this.target;
                fragment.handleBack();
                return;
            }
            case 2: {
                FCAudioFragment fragment = (FCAudioFragment) this.target;
                // The reset runs before the NavController lookup, so it happens even when no
                // controller is found.
                StrictModeHelper.reset();
                NavController safeNavController = NavControllerUtils.findNavControllerOrNull(fragment);
                if (safeNavController != null) {
                    ViewUtilsKt.navigateUpSafely(safeNavController);
                    return;
                }
                return;
            }
            case 3: {
                LargeFilesFragment fragment = (LargeFilesFragment) this.target;
                Analytics.INSTANCE.logEvent("");
                // The count comes from the shared FileItemRegistry list at click time, not from
                // the fragment.
                List<LargeFile> items = FileItemRegistry.items;
                boolean isCollection = items instanceof Collection;
                int count = 0;
                if (!isCollection || !items.isEmpty()) {
                    Iterator<LargeFile> it = items.iterator();
                    while (it.hasNext()) {
                        LargeFile largeFile = it.next();
                        // count the checked files (a group's title row is no file), failing on overflow
                        if (largeFile.isChecked() && !largeFile.isTitle() && (count = count + 1) < 0) {
                            kotlin.collections.CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                // The message is set before the dialog is shown, so the title reflects the count
                // just computed.
                LargeFilesDeleteDialog largeFilesDeleteDialog = (LargeFilesDeleteDialog) fragment.dialogBuilder.getValue();
                // The count fills the placeholder in the delete title string resource.
                String string = fragment.getString(R.string.full_clean_dialog_delete_title, Integer.valueOf(count));
                largeFilesDeleteDialog.message = string;
                LargeFilesDeleteDialog largeFilesDeleteDialog2 = (LargeFilesDeleteDialog) fragment.dialogBuilder.getValue();
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                largeFilesDeleteDialog2.showSafely(parentFragmentManager);
                return;
            }
            default: {
                StandbyModeFragment fragment = (StandbyModeFragment) this.target;
                // The standby screen receives the location source settings intent and handles
                // launching it itself.
                fragment.launchIntentOrSettings(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
            }
        }
    }
}
