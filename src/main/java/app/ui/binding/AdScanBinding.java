package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView;
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a scan screen that exposes only the root, the ScanView and the toolbar.
 */
public final class AdScanBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ScanView scanView;

    @NonNull
    public final AppToolbar toolbar;

    /**
     * The scan view is the fourth argument and the toolbar the sixth. Callers must pass views in
     * exactly this order.
     */
    public AdScanBinding(@NonNull LinearLayout rootLayout, @NonNull AdLoadingView adLoadingView,
            @NonNull ConstraintLayout adLoadingLayout, @NonNull ScanView scanView,
            @NonNull SVGAImageView pulseView, @NonNull AppToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.scanView = scanView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
