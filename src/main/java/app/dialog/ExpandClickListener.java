/*
 * Handles two kinds of click that each need a second captured object. One passes a chosen item
 * from a ResultExitDialog to its action callback, and the other collapses or expands the second
 * list group of AlsaLorScanFragment.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.binding.FullListBinding;
import kotlin.jvm.functions.Function2;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * switchId 0 handles a ResultExitDialog item; any other value toggles the second group of
 * AlsaLorScanFragment.
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;
    public final Object secondTarget;

    /**
     * secondTarget must be a Ref.IntRef for switchId 0 and a FullListBinding otherwise; both
     * targets are cast only on click.
     */
    public ExpandClickListener(Fragment fragment, Object secondTarget, int switchId) {
        this.switchId = switchId;
        this.target = fragment;
        this.secondTarget = secondTarget;
    }

    @Override
    public final void onClick(View v) {
        switch (switchId) {
            case 0: {
                ResultExitDialog dialog = (ResultExitDialog) this.target;
                // The IntRef is read at click time, so a value changed after construction is the
                // one that gets passed on.
                Ref.IntRef itemGo = (Ref.IntRef) this.secondTarget;
                int themeNone = ResultExitDialog.THEME_NONE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(itemGo, "$itemGo");
                // The dialog is dismissed first, so the listener runs after it is gone. itemGo.element
                // is passed through unchanged.
                dialog.dismissSafely();
                Function2 onActionListener = dialog.onActionListener;
                if (onActionListener != null) {
                    onActionListener.invoke(dialog, itemGo.element);
                }
                return;
            }
            default: {
                AlsaLorScanFragment fragment = (AlsaLorScanFragment) this.target;
                FullListBinding binding = (FullListBinding) this.secondTarget;
                int defaultType = AlsaLorScanFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // The flag is flipped, and its new value picks the state: true shows the list with
                // a down arrow, false hides it with a right arrow. Example: a collapsed group with
                // false becomes true, so the list turns visible.
                if (fragment.secondGroupExpanded ^= true) {
                    binding.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
                    // 0 is View.VISIBLE and 8 is View.GONE, so a collapsed list takes no layout
                    // space.
                    binding.listView.setVisibility(0);
                } else {
                    binding.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right);
                    binding.listView.setVisibility(8);
                }
                return;
            }
        }
    }
}
