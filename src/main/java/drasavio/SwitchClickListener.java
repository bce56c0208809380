/*
 * Dispatches five click actions from one listener, each on the screen object held in that. Kind 0
 * counts checked APK items and shows a delete dialog with that count, 1 shows a scan permission
 * sheet, and 2 opens the VIP screen. Kind 3 counts selected downloads and shows a delete dialog,
 * and any other value closes the guide activity. Cases that show a delete dialog set its message
 * first, so the count appears in it.
 */
package drasavio;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.clean.files.DownloadBeanHolder;
import app.dialog.LargeFilesDeleteDialog;
import app.dialog.PermissionSheetDialog;
import app.junk.scan.FcFile;
import app.monitor2.ApkItem;
import app.util.Analytics;


import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceInfoScanFragment;
import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.download.FCDownloadFragment;
import com.mireria.cleanup.filecleaner.junk.clean.notify.GuideActivity;
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity;

import app.util.StrictModeHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind picks the type that `that` is cast to: 0 DrasaVioFragment, 1 DeviceInfoScanFragment, 2
 * NewHomeFragment, 3 FCDownloadFragment, any other value GuideActivity. A mismatched pair throws
 * ClassCastException on click.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;

    public SwitchClickListener(Object that, int kind) {
        this.kind = kind;
        this.that = that;
    }

    public final Object that;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DrasaVioFragment fragment = (DrasaVioFragment)that;
                int unused = DrasaVioFragment.DEFAULT_VALUE5;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Analytics.INSTANCE.logEvent2("AppMoni_Delete_Pop");
                // Counts checked items across all children of the adapter; unchecked ones are
                // skipped.
                Iterable<ApkItem> items = fragment.getAdapter().getAllChildren();
                int count = 0;
                for (ApkItem item : items) {
                    if (item.isChecked) {
                        count += 1;
                        // The count goes negative only after passing the Int maximum; the Kotlin
                        // helper then throws instead of returning a wrong count, so the following
                        // throw is never reached.
                        if (count < 0) {
                            kotlin.collections.CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                int i = count;
                LargeFilesDeleteDialog value = fragment.getDeleteDialog();
                // The count is formatted into the clean_file_tips string, so 3 checked items give
                // a message carrying 3.
                String string = fragment.getResources().getString(R.string.clean_file_tips, i);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(\n   \u2026, count\n                )");
                value.message = string;


                // The dialog is shown only when a host FragmentManager exists; otherwise the
                // message is still set but nothing appears.
                FragmentManager manager = fragment.getHostFragmentManager();
                if (manager != null) {
                    fragment.getDeleteDialog().showSafely(manager);
                    return;
                }
                return;
            }

            case 1: {
                DeviceInfoScanFragment fragment = (DeviceInfoScanFragment)that;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Analytics.INSTANCE.logEvent2("BAT_SCAN_RT");

                PermissionSheetDialog dialog = fragment.getScanDialog();
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();

                Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                // Uses the parent FragmentManager, unlike kind 0, which uses the host one.
                dialog.showSafely(parentFragmentManager);
                return;
            }

            case 2: {
                NewHomeFragment fragment = (NewHomeFragment)that;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                // When the fragment is not attached to an activity, the click does nothing.
                if (activity != null) {
                    Intent intent = new Intent(activity, VipActivity.class);
                    intent.putExtra("from_pop", true);
                    fragment.startActivity(intent);
                    return;
                }
                return;
            }

            case 3: {
                FCDownloadFragment fragment = (FCDownloadFragment)that;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int i = fragment.getFromType();
                // fromType 1 and 2 log different events; any other value logs nothing.
                if (i == 1) {
                    Analytics.INSTANCE.logEvent2("DEEP_MORE_FILES_CLEAN");
                } else if (i == 2) {
                    Analytics.INSTANCE.logEvent2("DEEP_FILES_CLEAN");
                }

                StrictModeHelper.onAlsaLorDelete();
                // Reads the shared static DownloadBeanHolder.beans rather than anything held on
                // the fragment.
                Iterable<FcFile> beans = DownloadBeanHolder.beans;
                ArrayList<FcFile> selected = new ArrayList<>();
                for (FcFile file : beans) {
                    // A file counts only if its name is non-empty and it is checked: of three
                    // checked files, one with an empty name, two are counted.
                    if (file.getName().length() > 0 && file.isChecked()) {
                        selected.add(file);
                    }
                }
                int deleteCount = selected.size();
                LargeFilesDeleteDialog value = fragment.getDialog();

                // deleteCount fills the dialog title string; zero is passed as is when nothing is
                // selected.
                String string2 = fragment.getString(R.string.full_clean_dialog_delete_title, deleteCount);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.full_…elete_title, deleteCount)");
                value.message = string2;
                LargeFilesDeleteDialog value2 = fragment.getDialog();
                FragmentManager parentFragmentManager2 = fragment.getParentFragmentManager();

                Intrinsics.checkNotNullExpressionValue(parentFragmentManager2, "parentFragmentManager");
                value2.showSafely(parentFragmentManager2);
                return;
            }
            default: {
                GuideActivity activity = (GuideActivity)that;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Closes the guide screen without logging anything.
                activity.finish();
                return;
            }

        }
    }
}
