/*
 * Implements t0.g_2 for one fixed bottom sheet state. a() passes the state captured at
 * construction to behavior.D and returns true whatever view or arguments it receives.
 */
package ui.bottomsheet;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import t0.g_2;

public class BottomSheetAccessibilityCommand implements g_2 {

    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetAccessibilityCommand(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean a(@NonNull View child, @Nullable a_2 arguments) {
        behavior.D(state);
        return true;
    }
}
