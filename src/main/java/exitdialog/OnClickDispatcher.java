/*
 * One View.OnClickListener class that stands in for four different click handlers, picked by the
 * clickType given at construction. The untyped target and extra fields are cast to the types each
 * case expects, so a caller must pair clickType with matching objects or the click throws
 * ClassCastException. In the first three cases, a null in either field also throws from
 * Intrinsics.checkNotNullParameter.
 */
package exitdialog;

import android.view.View;
import android.widget.Toast;

import kotlinx.coroutines.Job;

import app.ui.binding.RecyclerHeaderBinding;
import app.ui.binding.RecyclerSettingsBinding;
import app.ui.binding.ViewPagerBinding;

import obtadex.ui.AudioAdapter;
import obtadex.ui.FCAudioUIItem;

import app.util.Analytics;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.home.MainFragment;
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionPairFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.audio.FCAudioFragment;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class OnClickDispatcher implements View.OnClickListener {

    public final int clickType;
    public final Object target;
    public final Object extra;

    public OnClickDispatcher(Object target, Object extra, int clickType) {
        this.clickType = clickType;
        this.target = target;
        this.extra = extra;
    }

    // Runs one of several click handlers, chosen by clickType.
    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                ViewPagerBinding pagerBinding = (ViewPagerBinding) target;
                MainFragment mainFragment = (MainFragment) extra;
                int defaultTab = MainFragment.defaultTab;
                Intrinsics.checkNotNullParameter(pagerBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // Moves the pager to page 1, tells the fragment through updateTabSelection(1),
                // then logs "SETTINGS_PAGE". TabClickListener does the page 0 counterpart without
                // logging.
                pagerBinding.viewPager.setCurrentItem(1);
                mainFragment.updateTabSelection(1);
                Analytics.INSTANCE.logEvent2("SETTINGS_PAGE");
                break;
            case 1:
                ImageCompressionPairFragment compressionFragment = (ImageCompressionPairFragment) target;
                RecyclerSettingsBinding settingsBinding = (RecyclerSettingsBinding) extra;
                int compressionInitMarker = ImageCompressionPairFragment.initMarker;
                Intrinsics.checkNotNullParameter(compressionFragment, "this$0");
                Intrinsics.checkNotNullParameter(settingsBinding, "$this_apply");
                // A switch has already toggled when its click listener runs, so the current state
                // is copied into replaceEnabled. The toast appears only when the switch turns off.
                boolean isChecked = settingsBinding.toggleSwitch.isChecked();
                compressionFragment.replaceEnabled = isChecked;
                if (!isChecked) {
                    Toast.makeText(compressionFragment.requireContext(), R.string.delete_pic_switch_tips, 0).show();
                }
                break;
            case 2:
                FCAudioFragment audioFragment = (FCAudioFragment) target;
                RecyclerHeaderBinding headerBinding = (RecyclerHeaderBinding) extra;
                int audioInitMarker = FCAudioFragment.initMarker;
                Intrinsics.checkNotNullParameter(audioFragment, "this$0");
                Intrinsics.checkNotNullParameter(headerBinding, "$this_apply");
                // The flag is flipped first, so the later getAllChecked reads return the new
                // state, which drives both the icon and every row.
                audioFragment.setAllChecked(!audioFragment.getAllChecked());
                headerBinding.iconOne.setImageResource(audioFragment.getAllChecked() ? R.drawable.ic_check : R.drawable.ic_uncheck);
                AudioAdapter adapter = audioFragment.getAdapter();
                boolean allChecked = audioFragment.getAllChecked();
                Iterator it = adapter.getCurrentList().iterator();
                // Rows are changed in place rather than through a new list, so
                // notifyDataSetChanged is what makes the adapter redraw them.
                while (it.hasNext()) {
                    ((FCAudioUIItem) it.next()).isChecked = allChecked;
                }
                adapter.notifyDataSetChanged();
                // The clean button is recomputed from the same list after every item carries the
                // new checked value.
                audioFragment.updateCleanButton(audioFragment.getAdapter().getCurrentList());
                break;
            default:
                // Any other clickType cancels both jobs. An exception is printed and
                // swallowed; if the first call throws, the second is skipped.
                Job clickListener = (Job) target;
                Job listener = (Job) extra;
                try {
                    // A null cause lets each job use its default cancellation exception.
                    clickListener.cancel((java.util.concurrent.CancellationException) null);
                    listener.cancel((java.util.concurrent.CancellationException) null);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
        }
    }
}
