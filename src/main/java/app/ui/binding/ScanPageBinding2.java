/*
 * Holds typed references to a LinearLayout scan page with a Lottie loading animation, a ScanView
 * and a toolbar; the views come in through the constructor, since no bind or inflate is defined
 * here, and getRoot returns the root LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

public final class ScanPageBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LottieAnimationView loadingAnim;

    @NonNull
    public final ScanView scanView;

    @NonNull
    public final AppToolbar toolbar;

    public ScanPageBinding2(@NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout ad, @NonNull SVGAImageView pulseView,
            @NonNull ConstraintLayout fl, @NonNull LottieAnimationView loadingAnim,
            @NonNull ScanView scanView, @NonNull AppToolbar toolbar) {
        this.rootLayout = rootLayout;
        // loadingAnim is the fifth argument, after the RelativeLayout, SVGA image and
        // ConstraintLayout arguments.
        this.loadingAnim = loadingAnim;
        this.scanView = scanView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
