/*
 * Routes a view click to one of four screen actions, picked by an integer fixed at construction,
 * acting on a target object held with it. Action 1 flips a clock switch and stores its state, 2
 * logs an event and opens large files, 3 shows an exit sheet, and any other value shows a sheet
 * only while a clean is running. Both fields are final, so one instance always runs the same
 * branch on the same target.
 */
package com.applovin.impl.a.a.b.a;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog.PermissionSheetDialog;
import app.util.Analytics;
import app.util.BatteryPrefs;

import com.mireria.cleanup.filecleaner.junk.clean.App;
import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockSettingFragment;
import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockSettingItem;
import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment;
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionPairFragment;
import com.mireria.cleanup.filecleaner.junk.clean.braviro.BraviRoCleanFragment;

import kotlin.jvm.internal.Intrinsics;

// Shared click listener; the action index selects which screen's handler runs.
public final class d_2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 1, 2 and 3 are distinct, and every other value, including 0
     * or negatives, takes the default branch.
     */
    public final int a;
    /**
     * Target of the action, cast in onClick to the type its branch expects; it must match the
     * action or the cast fails.
     */
    public final Object b;

    /**
     * The target comes first and the action second, the reverse of the field order.
     */
    public d_2(Object target, int action) {
        this.a = action;
        this.b = target;
    }

    @Override
    public final void onClick(View v) {
        // Any action other than 1 to 3 falls to the default branch, so b must then be a
        // BraviRoCleanFragment. A target whose type does not match its action throws
        // ClassCastException on the cast.
        switch (a) {
            case 1: {
                ClockSettingItem clockSettingItem = (ClockSettingItem) b;
                int i = ClockSettingFragment.defaultValue;
                // Each branch's Kotlin not-null check throws if the target is null, before any
                // setting or view is touched.
                Intrinsics.checkNotNullParameter(clockSettingItem, "$this_apply");
                // The switch is set to the opposite of the stored clock-enabled flag, not toggled
                // from its own current state.
                clockSettingItem.getSwitchMaterial().setChecked(!App.getSettings().isClockEnabled());
                boolean checked = clockSettingItem.getSwitchMaterial().isChecked();
                BatteryPrefs settings = App.getSettings();
                boolean isChecked = clockSettingItem.getSwitchMaterial().isChecked();
                // The switch state is stored as the show-date setting.
                settings.setClockShowDate(isChecked);
                return;
            }
            case 2: {
                NewHomeFragment fragment2 = (NewHomeFragment) b;
                NewHomeFragment fragment = NewHomeFragment.nullInstance;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // The event is logged before navigation, so it is recorded even if navigation then
                // fails.
                Analytics.INSTANCE.logEvent2("MAIN_LAR_CLK");
                fragment2.navigateToLargeFiles();

                return;
            }
            case 3: {
                ImageCompressionPairFragment f = (ImageCompressionPairFragment) b;
                int i = ImageCompressionPairFragment.initMarker;
                Intrinsics.checkNotNullParameter(f, "this$0");
                // The dialog comes from a value holder on the fragment and is cast to a permission
                // sheet.
                PermissionSheetDialog permissionSheetDialog = (PermissionSheetDialog) f.getExitDialog().getValue();
                FragmentManager parentFragmentManager = f.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                permissionSheetDialog.showSafely(parentFragmentManager);
                return;
            }
            default: {
                BraviRoCleanFragment fragment = (BraviRoCleanFragment) b;
                int i = BraviRoCleanFragment.STATE_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // While no clean is running, a click in this branch does nothing.
                if (fragment.isCleaning()) {
                    PermissionSheetDialog permissionSheetDialog = fragment.getAdController();
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                    permissionSheetDialog.showSafely(parentFragmentManager);
                }
            }
        }
    }
}
