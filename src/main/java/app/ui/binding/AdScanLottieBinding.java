package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView;
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a scan screen with an AdLoadingView, a Lottie loading animation, a ScanView and a
 * toolbar, all under a LinearLayout root.
 */
public final class AdScanLottieBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AdLoadingView adLoadingView;

    @NonNull
    public final LottieAnimationView loadingAnim;

    @NonNull
    public final ScanView scanView;

    @NonNull
    public final AppToolbar toolbar;

    /**
     * Each parameter has a different declared type. A swap of two of them compiles only if one
     * view class extends the other.
     */
    public AdScanLottieBinding(@NonNull LinearLayout rootLayout,
            @NonNull AdLoadingView adLoadingView, @NonNull ConstraintLayout adLoadingLayout,
            @NonNull LottieAnimationView loadingAnim, @NonNull ScanView scanView,
            @NonNull AppToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.adLoadingView = adLoadingView;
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
