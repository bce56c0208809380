/*
 * One click listener serves two toolbar back buttons. The constructor stores the fragment as a
 * plain Object, and onClick casts it according to action. The fragment passed must therefore be of
 * the type that action expects, or the cast throws when the button is tapped.
 */
package app.monitor;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.util.NavControllerUtils;
import app.util.ViewUtilsKt;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.appmonitor.AppMonitorFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesFragment;

/**
 * Toolbar back buttons of the list screens, one branch per screen: 0 leaves the app monitor for
 * the main screen, 1 opens the large-files back dialog.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public BackClickListener(Fragment fragment, int action) {
        this.action = action;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AppMonitorFragment fragment = (AppMonitorFragment) this.target;
                // With no controller found, the tap is ignored.
                NavController controller = NavControllerUtils.findNavControllerOrNull(fragment);
                if (controller != null) {
                    ViewUtilsKt.popBackStackSafely(controller, R.id.MainFragment, false);
                }
                return;
            }
            case 1: {
                LargeFilesFragment fragment = (LargeFilesFragment) this.target;
                fragment.showBackDialog();
                return;
            }
            // Any other action value makes the click do nothing.
            default:
                return;
        }
    }
}
