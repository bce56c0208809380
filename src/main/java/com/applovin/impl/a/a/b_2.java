/*
 * Handles clicks for six different screens with one listener, choosing the behaviour from the
 * integer type fixed at construction and casting the stored object to the fragment class that
 * branch expects. The branches close the clock guide, confirm image or audio deletion through a
 * dialog, ask for storage permission, continue a boost clean, or leave standby mode. Nothing is
 * shared between branches except the two fields, so each click depends only on that pair.
 */
package com.applovin.impl.a.a;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import app.util.NavControllerUtils;
import app.util.StrictModeHelper;


import com.mireria.cleanup.filecleaner.junk.clean.App;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockGuideFragment;
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionPairFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.audio.FCAudioFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesScanFragment;
import com.mireria.cleanup.filecleaner.junk.clean.braviro.BoostScannedFragment;
import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyModeFragment;

import app.util.Analytics;
import app.util.BatteryPrefs;
import app.util.ViewUtilsKt;

import app.dialog.LargeFilesDeleteDialog;
import app.dialog.PermissionSheetDialog;

import obtadex.ui.FCAudioUIItem;

import app.braviro.ContinueToCleanCoroutineKt;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 implements View.OnClickListener {
    public final int a;
    /**
     * Held as a plain Object; each branch casts it, so pairing a type with the wrong fragment
     * class throws ClassCastException only when the view is clicked.
     */
    public final Object b;

    /**
     * Types 1 to 5 select their own branch; any other value runs the standby branch.
     */
    public b_2(Object obj, int type) {
        this.a = type;
        this.b = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The handler to run is selected by the type given at construction.
        switch (this.a) {
            case 1:
                ClockGuideFragment clockGuideFragment = (ClockGuideFragment) this.b;
                int clockGuideInit = ClockGuideFragment.classInit;
                // Throws if the stored fragment is null, before any preferences or navigation are
                // touched.
                Intrinsics.checkNotNullParameter(clockGuideFragment, "this$0");
                App app = App.instance;
                BatteryPrefs settings = App.getSettings();
                // The guide flag is cleared before navigation is attempted, so the guide counts as
                // seen even when no NavController is found and the click navigates nowhere.
                settings.setClockShowGuide(false);
                NavController clockNavController = NavControllerUtils.findNavControllerOrNull(clockGuideFragment);
                // A null controller means the fragment has no navigation host to use; the branch
                // then ends after only updating the setting.
                if (clockNavController != null) {
                    ViewUtilsKt.navigateSafely(clockNavController, R.id.action_ClockGuideFragment_to_ClockFragment, null, null, null);
                    return;
                }
                return;
            case 2:
                ImageCompressionPairFragment imageCompressionPairFragment = (ImageCompressionPairFragment) this.b;
                int imagePairInit = ImageCompressionPairFragment.initMarker;
                Intrinsics.checkNotNullParameter(imageCompressionPairFragment, "this$0");
                // Logged before the branch, so the event is recorded whether the dialog opens or
                // the clean starts directly.
                Analytics.INSTANCE.logEvent("COM_DELETE_CLK");
                // With replacing on, deleting waits on the dialog. Otherwise navigateToClean runs at
                // once with no prompt.
                if (imageCompressionPairFragment.replaceEnabled) {
                    ((LargeFilesDeleteDialog) imageCompressionPairFragment.getBackCallback()).message = imageCompressionPairFragment.getResources().getString(R.string.photo_delete_content);
                    // The message is assigned just above, before showing, so the dialog opens with
                    // the photo deletion text; the back callback must be a LargeFilesDeleteDialog
                    // or the cast fails.
                    LargeFilesDeleteDialog largeFilesDeleteDialog = (LargeFilesDeleteDialog) imageCompressionPairFragment.getBackCallback();
                    FragmentManager parentFragmentManager = imageCompressionPairFragment.getParentFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                    largeFilesDeleteDialog.showSafely(parentFragmentManager);
                } else {
                    imageCompressionPairFragment.navigateToClean(2);
                }
                return;
            case 3:
                FCAudioFragment fCAudioFragment = (FCAudioFragment) this.b;
                int audioInit = FCAudioFragment.initMarker;
                Intrinsics.checkNotNullParameter(fCAudioFragment, "this$0");
                // Only from-types 1 and 2 log an event, each its own; any other value logs nothing
                // but still reaches the dialog.
                int fromType = fCAudioFragment.getFromType();
                if (fromType == 1) {
                    Analytics.INSTANCE.logEvent("DEEP_MORE_FILES_CLEAN");
                } else if (fromType == 2) {
                    Analytics.INSTANCE.logEvent("DEEP_FILES_CLEAN");
                }
                StrictModeHelper.allowDiskAccess();
                int deleteCount = 0;
                // For a list of four items with two checked, the loop ends with deleteCount 2, and
                // the dialog title is formatted with 2.
                for (FCAudioUIItem item : fCAudioFragment.getAdapter().getCurrentList()) {
                    // Counts selected items, failing on int overflow.
                    if (item.isChecked && (deleteCount = deleteCount + 1) < 0) {
                        kotlin.collections.CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
                ((LargeFilesDeleteDialog) fCAudioFragment.getBackCallback()).message = fCAudioFragment.getString(R.string.full_clean_dialog_delete_title, Integer.valueOf(deleteCount));
                // The dialog opens even when no item is checked, in which case the title shows a
                // count of 0.
                LargeFilesDeleteDialog largeFilesDeleteDialog2 = (LargeFilesDeleteDialog) fCAudioFragment.getBackCallback();
                FragmentManager parentFragmentManager2 = fCAudioFragment.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(parentFragmentManager2, "parentFragmentManager");
                largeFilesDeleteDialog2.showSafely(parentFragmentManager2);
                return;
            case 4:
                LargeFilesScanFragment largeFilesScanFragment = (LargeFilesScanFragment) this.b;
                Intrinsics.checkNotNullParameter(largeFilesScanFragment, "this$0");
                // When storage access is already granted, this click does nothing.
                boolean needPermission = Build.VERSION.SDK_INT >= 30
                        ? !Environment.isExternalStorageManager()
                        : ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
                // On API 30 and later the test is whether the app is the external storage manager;
                // below that it is whether WRITE_EXTERNAL_STORAGE is granted, so the same click
                // can behave differently by platform version.
                if (needPermission) {
                    PermissionSheetDialog permissionSheetDialog = largeFilesScanFragment.getPermissionDialog();
                    FragmentManager parentFragmentManager3 = largeFilesScanFragment.getParentFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(parentFragmentManager3, "parentFragmentManager");
                    // The permission sheet is the only outcome of this branch; no scan starts here
                    // once access exists.
                    permissionSheetDialog.showSafely(parentFragmentManager3);
                    return;
                }
                return;
            case 5:
                BoostScannedFragment boostScannedFragment = (BoostScannedFragment) this.b;
                Intrinsics.checkNotNullParameter(boostScannedFragment, "this$0");
                // All the work of continuing the clean is delegated; this branch adds no checks of
                // its own.
                ContinueToCleanCoroutineKt.continueToClean(boostScannedFragment);
                return;
            default:
                StandbyModeFragment standbyModeFragment = (StandbyModeFragment) this.b;
                Intrinsics.checkNotNullParameter(standbyModeFragment, "this$0");
                try {
                    // First tries to pop back to StandbyHomeFragment, keeping that destination;
                    // only when popBackStackSafely reports false does it fall back to navigating
                    // to NewHomeFragment.
                    if (!ViewUtilsKt.popBackStackSafely(NavControllerUtils.findNavController(standbyModeFragment), R.id.StandbyHomeFragment, false)) {
                        // The fallback uses the nullable lookup, so when no controller is found
                        // the click simply ends.
                        NavController homeNavController = NavControllerUtils.findNavControllerOrNull(standbyModeFragment);
                        if (homeNavController != null) {
                            ViewUtilsKt.navigateSafely(homeNavController, R.id.NewHomeFragment, null, null, null);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any exception, including one from the non-null findNavController lookup, is
                    // printed and swallowed, leaving the user on the current screen.
                    e.printStackTrace();
                    return;
                }
        }
    }
}
