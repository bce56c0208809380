/*
 * Adds a fragment to the shared fragment_container and pushes it on the back stack under its tag,
 * but only when a check on the activity and tag passes.
 */
package ui.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mireria.cleanup.filecleaner.junk.clean.R;

public class FragmentHelper {
    public static void addFragment(FragmentActivity activity, String tag, Fragment fragment) {
        // If the check returns false nothing is committed; commitAllowingStateLoss lets the add go
        // through even after the activity's state has been saved.
        if (c0.a_2.a(activity, tag)) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment, tag)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss();
        }
    }
}
