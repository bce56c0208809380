/*
 * A single click listener whose integer kind picks one of four actions, each casting the stored
 * target to the fragment type that action needs. Kind 0 sends the scanned-apps screen back to
 * main. Kind 1 copies the checked images into the view model and moves on to compression when at
 * least one is checked. Kind 2 shows the cleaning progress sheet while a clean runs. Any other
 * kind opens the system sync settings. The kind and the target are fixed at construction, so the
 * pairing chosen there decides which cast in onClick succeeds.
 */
package app.scan;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import app.dialog.PermissionSheetDialog;
import app.photo.PhotoItem;
import app.util.Analytics;
import app.util.ViewUtilsKt;

import kotlin.collections.CollectionsKt;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.appclean.AppCleanScannedFragment;
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionInfoFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesDeleteFragment;
import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyModeFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.NavControllerUtils;

// Click handler shared by several screens; kind selects the action.
public final class CleanClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value other than 0, 1 and 2 falls into the default
     * branch.
     */
    public final int kind;
    /**
     * Held as Object and cast in onClick to the type the kind expects, so a wrong pairing fails
     * with ClassCastException only when the view is clicked.
     */
    public final Object target;

    public CleanClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AppCleanScannedFragment scannedFragment = (AppCleanScannedFragment) target;
                int n = AppCleanScannedFragment.defaultScanType;
                scannedFragment.navigateToMain();
                return;
            }
            case 1: {
                ImageCompressionInfoFragment infoFragment = (ImageCompressionInfoFragment) target;
                int n = ImageCompressionInfoFragment.DEFAULT_INDEX;
                Analytics.INSTANCE.logEvent("COM_COM_CLK");
                // The shared selection list is emptied first so that repeated clicks replace the
                // earlier selection instead of appending to it.
                infoFragment.getViewModel().getSelectedImages().clear();
                List list = infoFragment.getViewModel().getSelectedImages();

                // Only checked sub items pass the filter; for adapter items [A checked, B
                // unchecked, C checked] the list receives A's and C's data, in adapter order.
                List<PhotoItem.SubItem> subItemList = infoFragment.getAdapter().getSelectedItems();
                Iterable<PhotoItem.SubItem> iterable = subItemList;
                ArrayList<PhotoItem.SubItem> collection = new ArrayList<>();
                for (PhotoItem.SubItem subItem : iterable) {
                    if (subItem.isChecked()) {
                        collection.add(subItem);
                    }
                }
                ArrayList<PhotoItem.SubItem> selectedSubItemList = collection;
                // collectionSizeOrDefault returns the size of a Collection, so the result list is
                // pre-sized to the number of checked items.
                ArrayList selectedData = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedSubItemList, 10));
                for (PhotoItem.SubItem it : selectedSubItemList) {
                    selectedData.add(it.getData());
                }
                list.addAll(selectedData);
                // The adapter list is walked a second time only to learn whether any item is
                // checked; the loop stops at the first checked one, and an empty list leaves
                // noneChecked true.
                List<PhotoItem.SubItem> imagesItems = infoFragment.getAdapter().getSelectedItems();
                boolean flag = imagesItems.isEmpty();
                boolean noneChecked = true;
                if (!flag) {
                    Iterator<PhotoItem.SubItem> iterator = imagesItems.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        PhotoItem.SubItem next = iterator.next();
                        if (next.isChecked()) {
                            noneChecked = false;
                            break;
                        }
                    }
                }

                boolean nothingSelected = noneChecked;
                // With nothing checked the click ends here, after the analytics event and with the
                // selection list left empty.
                if (!nothingSelected) {
                    // When no NavController can be found, the click is dropped without navigating.
                    NavController controller = NavControllerUtils.findNavControllerOrNull(infoFragment);
                    if (controller != null) {
                        ViewUtilsKt.navigateSafely(controller, R.id.action_ImageCompressionInfoFragment_to_ImageCompressionCompressFragment, null, null, null);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                LargeFilesDeleteFragment largeFilesFragment = (LargeFilesDeleteFragment) target;
                int n = LargeFilesDeleteFragment.defaultFrom;
                // The progress sheet is shown only while a clean is running; at other times this
                // click has no effect.
                if (largeFilesFragment.getCleaning()) {
                    PermissionSheetDialog progressDialog = largeFilesFragment.getCleanProgress();
                    FragmentManager parentFragmentManager = largeFilesFragment.getParentFragmentManager();
                    progressDialog.showSafely(parentFragmentManager);
                }
                return;
            }
            default: {
                StandbyModeFragment standbyFragment = (StandbyModeFragment) target;
                int n = StandbyModeFragment.defaultMode;
                // The sync settings intent goes through launchIntentOrSettings rather than being
                // started directly.
                standbyFragment.launchIntentOrSettings(new Intent("android.settings.SYNC_SETTINGS"));
                return;
            }
        }
    }
}
