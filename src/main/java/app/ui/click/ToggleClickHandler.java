/*
 * Click listener with two modes and two stored objects whose roles swap with the action. Action 0
 * expects a clock binding followed by its fragment and fades the toolbar icons. Any other action
 * expects the scan fragment followed by its list binding and expands or collapses the list.
 */
package app.ui.click;

import android.view.View;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment;

import app.ui.binding.ClockBinding;
import app.ui.binding.FullListBinding;

public final class ToggleClickHandler implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;

    public ToggleClickHandler(Object obj, Object obj2, int action) {
        this.action = action;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i != 0) {
            AlsaLorScanFragment fragment = (AlsaLorScanFragment) this.first;
            FullListBinding binding = (FullListBinding) this.second;
            // Flips the expanded flag first, then shows either the down arrow with the list
            // VISIBLE (0) or the right arrow with the list GONE (8).
            fragment.isExpanded = true ^ fragment.isExpanded;
            if (fragment.isExpanded) {
                binding.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
                binding.listView.setVisibility(0);
            } else {
                binding.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right);
                binding.listView.setVisibility(8);
            }
        } else {
            ClockBinding binding = (ClockBinding) this.first;
            ClockFragment fragment = (ClockFragment) this.second;
            // only toggle once a previous fade has finished
            if (binding.toolbar.getBackIcon().getAlpha() == 0.0f || binding.toolbar.getBackIcon().getAlpha() == 1.0f) {
                // At alpha 0, both icons are made visible before the fade-in starts so the
                // animation can be seen; at alpha 1, the fade-out runs on its own.
                if (binding.toolbar.getBackIcon().getAlpha() == 0.0f) {
                    binding.toolbar.getBackIcon().setVisibility(0);
                    binding.toolbar.getMoreIcon().setVisibility(0);
                    fragment.getFadeInAnimator().start();
                    return;
                }
                fragment.getFadeOutAnimator().start();
            }
        }
    }
}
