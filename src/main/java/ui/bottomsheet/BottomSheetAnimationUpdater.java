/*
 * On each animator frame, forwards the animated value to the behavior's i object through r, and
 * does nothing while i is null.
 */
package ui.bottomsheet;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import oa.g_2;

public class BottomSheetAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationUpdater(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast assumes the animator produces Float values; any other type throws
        // ClassCastException here.
        float value = (float) animation.getAnimatedValue();
        g_2 target = behavior.i;
        if (target != null) {
            target.r(value);
        }
    }

}
