/*
 * Implements o_2.a_2 with no methods of its own; it only holds the BottomSheetBehavior and the
 * hideable flag given to its constructor.
 */
package ui.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ja.o_2;

public class BottomSheetStateListener implements o_2.a_2 {

    public final BottomSheetBehavior behavior;
    public final boolean hideable;

    public BottomSheetStateListener(BottomSheetBehavior behavior, boolean hideable) {
        this.behavior = behavior;
        this.hideable = hideable;
    }
}
