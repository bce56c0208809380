package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the same six fields and types as ToolbarPageBinding, all final and set once in the
 * constructor.
 */
public final class AdPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final SVGAImageView effectView;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView subtitleText;

    /**
     * An AdLoadingView is the second argument, between rootLayout and titleText. A call written
     * against ToolbarPageBinding's argument order therefore does not carry over.
     */
    public AdPageBinding(@NonNull RelativeLayout rootLayout, @NonNull AdLoadingView adContainer, @NonNull TextView titleText, @NonNull LottieAnimationView loadingAnimation, @NonNull SVGAImageView effectView, @NonNull AppToolbar toolbar, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.loadingAnimation = loadingAnimation;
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
