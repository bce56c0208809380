/*
 * Groups a FrameLayout root with a Button, a ScaleRatingBar and an SVGAImageView animation view.
 * All four come in through the constructor and stay fixed, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;
import com.willy.ratingbar.ScaleRatingBar;

import androidx.viewbinding.ViewBinding;

public final class RatingButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ScaleRatingBar ratingBar;

    @NonNull
    public final SVGAImageView animationView;

    /**
     * Nothing is started or listened to here; callers wire the button, the rating bar and the
     * animation after construction.
     */
    public RatingButtonBinding(@NonNull FrameLayout rootFrame, @NonNull Button actionButton, @NonNull ScaleRatingBar ratingBar, @NonNull SVGAImageView animationView) {
        this.rootFrame = rootFrame;
        this.actionButton = actionButton;
        this.ratingBar = ratingBar;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }
}
