package app.monitor;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.util.NavControllerUtils;
import app.util.ViewUtilsKt;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.appmonitor.AppMonitorFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesFragment;

// Toolbar back of the screens that pass themselves with their kind.
public final class BackClickListener implements View.OnClickListener {
    /**
     * kind selects the type that target is cast to: 0 AppMonitorFragment (back to the main screen),
     * any other value LargeFilesFragment (asks through its back dialog).
     */
    public final int kind;
    public final Object target;

    public BackClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AppMonitorFragment fragment = (AppMonitorFragment) target;
                NavController controller = NavControllerUtils.findNavControllerOrNull(fragment);
                if (controller != null) {
                    ViewUtilsKt.popBackStackSafely(controller, R.id.MainFragment, false);
                }
                return;
            }
            default: {
                LargeFilesFragment fragment = (LargeFilesFragment) target;
                fragment.showBackDialog();
                return;
            }
        }
    }
}
