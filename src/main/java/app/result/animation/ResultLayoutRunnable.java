/*
 * Prepares the result content to slide in from below. It records llItem's current Y in yHolder and
 * moves llItem down by the screen height so it starts off-screen. It then shows llItem and makes
 * resultFillView as tall as the screen. The FloatRef holders come from the caller, so the recorded
 * values stay readable after run returns.
 */
package app.result.animation;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.SpeedTestResultBinding;

import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment;

import kotlin.jvm.internal.Ref;

public final class ResultLayoutRunnable implements Runnable {

    public final ResultFragment fragment;
    public final SpeedTestResultBinding binding;
    public final Ref.FloatRef heightHolder;
    public final Ref.FloatRef yHolder;

    public ResultLayoutRunnable(ResultFragment fragment, Ref.FloatRef heightHolder, Ref.FloatRef yHolder, SpeedTestResultBinding binding) {
        super();
        this.fragment = fragment;
        this.heightHolder = heightHolder;
        this.yHolder = yHolder;
        this.binding = binding;

    }

    @Override
    public final void run() {
        final ResultFragment resultFragment = this.fragment;
        final Ref.FloatRef heightRef = this.heightHolder;
        final Ref.FloatRef yRef = this.yHolder;
        final SpeedTestResultBinding viewBinding = this.binding;

        // If the fragment is detached, heightHolder keeps the caller's value. A value of 0 would
        // leave llItem at Y 0 and the fill view zero tall.
        if (resultFragment.isAdded()) {
            DisplayMetrics displayMetrics = resultFragment.getResources().getDisplayMetrics();
            heightRef.element = displayMetrics.heightPixels;
        }

        // Remember the content's position, then move it below the screen
        yRef.element = viewBinding.llItem.getY();
        viewBinding.llItem.setY(heightRef.element);
        viewBinding.llItem.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = viewBinding.resultFillView.getLayoutParams();
        // The cast truncates, so 2340.0 becomes 2340 pixels.
        layoutParams.height = (int) heightRef.element;
        viewBinding.resultFillView.setLayoutParams(layoutParams);
    }

}
