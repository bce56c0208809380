/*
 * Dispatches one view click to either a PermissionDialog or an FCImagesFragment, chosen by the
 * switchId fixed at construction, with target cast to the matching type on each click. For the
 * dialog it marks the click and hands the dialog to its allow callback. For the fragment it logs a
 * source-specific event, counts the checked images in the adapter list, writes that count into the
 * delete dialog's message, and shows the dialog.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.adapter.ImageUiItem;
import app.util.Analytics;
import kotlin.collections.CollectionsKt;
import app.util.StrictModeHelper;
import kotlin.jvm.functions.Function1;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.image.FCImagesFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlsaLorClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;

    /**
     * The fragment passed in must be a PermissionDialog when switchId is 0 and an FCImagesFragment
     * otherwise; a mismatch only surfaces as a ClassCastException when the view is clicked.
     */
    public AlsaLorClickListener(Fragment fragment, int switchId) {
        this.switchId = switchId;
        this.target = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (switchId) {
            case 0: {
                PermissionDialog dialog = (PermissionDialog) this.target;
                int themeNone = PermissionDialog.THEME_NONE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Analytics.INSTANCE.logEvent2("STO_PERM_CLK");
                // clicked is set before the callback runs, so the callback already sees it as
                // true; with no callback set, only the flag and the event remain.
                dialog.clicked = true;
                Function1 onAllowListener = dialog.onAllowListener;
                if (onAllowListener != null) {
                    onAllowListener.invoke(dialog);
                }
                return;
            }
            default: {
                FCImagesFragment fragment = (FCImagesFragment) this.target;
                int defaultFromType = FCImagesFragment.DEFAULT_FROM_TYPE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int fromType = fragment.fromType;
                // fromType 1 and 2 log different events; any other value logs nothing, and the
                // delete flow still continues.
                if (fromType == 1) {
                    Analytics.INSTANCE.logEvent2("DEEP_MORE_FILES_CLEAN");
                } else if (fromType == 2) {
                    Analytics.INSTANCE.logEvent2("DEEP_FILES_CLEAN");
                }
                StrictModeHelper.prepare();
                List<ImageUiItem> currentList = fragment.getAdapter().getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList, "mAdapter.currentList");
                // Count the checked items
                int deleteCount = 0;
                if (!currentList.isEmpty()) {
                    for (ImageUiItem imageUiItem : currentList) {
                        // Each checked item adds one, and if the count wraps negative the Kotlin
                        // helper throws ArithmeticException. Example: 5 items with 3 checked gives
                        // deleteCount 3.
                        if (imageUiItem.isChecked() && (deleteCount = deleteCount + 1) < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                LargeFilesDeleteDialog value = (LargeFilesDeleteDialog) fragment.getPageConfig().getValue();
                // The count fills the title's format argument, so the message is rebuilt on every
                // click before the dialog is shown.
                String string = fragment.getString(R.string.full_clean_dialog_delete_title, Integer.valueOf(deleteCount));
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.full_…elete_title, deleteCount)");
                value.message = string;
                LargeFilesDeleteDialog value2 = (LargeFilesDeleteDialog) fragment.getPageConfig().getValue();
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                value2.showSafely(parentFragmentManager);
                return;
            }
        }
    }
}
