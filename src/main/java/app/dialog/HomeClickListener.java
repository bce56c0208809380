/*
 * Handles two home-flow clicks by switchId. Case 0 reports result code 2 from a
 * PermissionSheetDialog to its onResult callback, and any other value logs the event and opens the
 * AlsaLor screen from NewHomeFragment.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.Analytics;
import kotlin.jvm.functions.Function2;

import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;

    public HomeClickListener(Fragment fragment, int switchId) {
        this.switchId = switchId;
        this.target = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (switchId) {
            case 0: {
                PermissionSheetDialog dialog = (PermissionSheetDialog) this.target;
                int themeNone = PermissionSheetDialog.THEME_NONE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Analytics.INSTANCE.logEvent2("RT_CON");
                Function2 onResult = dialog.onResult;
                if (onResult != null) {
                    // This branch does not dismiss the dialog; with no onResult set, only the
                    // event is logged.
                    onResult.invoke(dialog, 2);
                }
                return;
            }
            default: {
                NewHomeFragment fragment = (NewHomeFragment) this.target;
                NewHomeFragment nullInstance = NewHomeFragment.nullInstance;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Analytics.INSTANCE.logEvent2("MAIN_DEEP_CLK");
                // Navigation here goes through the fragment's own method rather than a
                // NavController.
                fragment.navigateToAlsaLor();
                return;
            }
        }
    }
}
