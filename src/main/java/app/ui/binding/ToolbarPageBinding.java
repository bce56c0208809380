/*
 * Holds a RelativeLayout root with an AppToolbar, title and subtitle texts, a Lottie animation
 * view and an SVGA animation view, each set once by the constructor; getRoot returns the root. Its
 * field types match those of AdPageBinding, but it has no inflate or bind method, so callers must
 * resolve the views themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

public final class ToolbarPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final SVGAImageView effectView;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText are both TextViews, at second and last place, so swapping them
     * compiles and binds them reversed.
     */
    public ToolbarPageBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText, @NonNull LottieAnimationView loadingAnimation, @NonNull SVGAImageView effectView, @NonNull AppToolbar toolbar, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        // lottieView is filled from the loadingAnimation parameter.
        this.lottieView = loadingAnimation;
        this.effectView = effectView;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
