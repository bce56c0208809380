/*
 * Click handler for five fragment screens, keyed by the int selector given with the fragment.
 * onClick casts the stored fragment to that selector's class and runs one action. Selector 0 shows
 * the battery dialog, 1 opens VipActivity, 2 delegates to navigateByPairState, and 3 logs an event
 * and pops back to MainFragment. Any other value hands the click to the similar-info screen's
 * handleBackPress.
 */
package app.device.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import app.util.NavControllerUtils;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceInfoFragment;
import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment;
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionPreviewFragment;
import com.mireria.cleanup.filecleaner.junk.clean.language.LanguageFragment;
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarInfoFragment;
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity;

import app.util.Analytics;
import app.util.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class InfoClickListener implements View.OnClickListener {
    /**
     * Selects the branch and must match target's class; a mismatch throws ClassCastException on
     * the cast.
     */
    public final int kind;
    public final Object target;

    public InfoClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DeviceInfoFragment fragment = (DeviceInfoFragment) target;
                int r_nullFileSize = DeviceInfoFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showBatteryDialog();
                return;
            }
            case 1: {
                NewHomeFragment fragment = (NewHomeFragment) target;
                NewHomeFragment homeInstance = NewHomeFragment.nullInstance;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // If the fragment is detached, no activity starts and no event is logged.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, VipActivity.class);
                    fragment.startActivity(intent);
                    // The event is logged only after startActivity returns.
                    Analytics.INSTANCE.logEvent2("MAIN_SUB_ICON");
                    return;
                }
                return;
            }
            case 2: {
                ImageCompressionPreviewFragment fragment = (ImageCompressionPreviewFragment) target;
                int requestSourceId = ImageCompressionPreviewFragment.REQUEST_SOURCE_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.navigateByPairState();
                return;
            }
            case 3: {
                LanguageFragment fragment = (LanguageFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Analytics.INSTANCE.logEvent2("LANG_PAGE_RT");
                // With no controller, only the event is logged.
                NavController controller = NavControllerUtils.findNavControllerOrNull(fragment);
                if (controller != null) {
                    // Passing false keeps MainFragment itself on the back stack.
                    ViewUtilsKt.popBackStackSafely(controller, R.id.MainFragment, false);
                    return;
                }
                return;
            }
            default: {
                SimilarInfoFragment fragment = (SimilarInfoFragment) target;
                int defaultValue4 = SimilarInfoFragment.DEFAULT_VALUE4;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The close click takes the same path as a back press.
                fragment.handleBackPress();
                return;
            }
        }
    }
}
