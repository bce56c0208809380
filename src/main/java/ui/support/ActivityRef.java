/*
 * Holds an activity weakly, taken either directly or from a fragment's host, so later callers can
 * reach it without keeping it alive.
 */
package ui.support;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

public final class ActivityRef {
    public final WeakReference<Activity> activityRef;

    public ActivityRef(Activity value) {
        this.activityRef = new WeakReference<android.app.Activity>(value);
        new WeakReference<androidx.fragment.app.Fragment>(null);
    }

    /**
     * getActivity() returns null for a detached fragment, so the reference may hold null from the
     * start.
     */
    public ActivityRef(Fragment value) {
        FragmentActivity activity = value.getActivity();
        this.activityRef = new WeakReference<android.app.Activity>(activity);
        new WeakReference<androidx.fragment.app.Fragment>(value);
    }
}
