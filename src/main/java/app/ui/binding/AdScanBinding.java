/*
 * Resolves an already inflated scan screen into typed view references. bind looks up a fixed list
 * of child ids under the given root, stops at the first one that is absent, and otherwise passes
 * the found views with the root to the constructor. The fields expose the root LinearLayout, the
 * ScanView and the toolbar, and getRoot returns that same LinearLayout. No inflate is defined
 * here, so the caller inflates the layout first and hands its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView;
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdScanBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ScanView scanView;

    @NonNull
    public final AppToolbar toolbar;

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

    /**
     * Binds R.layout.fragment_image_compression_compression, already inflated; the first child
     * not found is named in the exception.
     */
    @NonNull
    public static AdScanBinding bind(@NonNull View rootView) {
        // id holds the last id tried, so after a break it names the view that was missing; for
        // example, if cl_anim is absent, the message ends with the resource name of cl_anim in
        // package:id/entry form.
        int id;
        // A break out of this labelled block skips the return and falls through to the throw
        // below; lookups run top to bottom, so when several views are absent only the first one in
        // this order is reported.
        missingId: {
            id = R.id.ad_loading_layout;
            // findChildViewById searches below the root and returns null when no view has the id;
            // the generic result is cast on assignment, so a view of another class with this id
            // throws ClassCastException here rather than taking the missing-view path.
            AdLoadingView adLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (adLoadingView == null) {
                break missingId;
            }

            id = R.id.cl_anim;
            ConstraintLayout adLoadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLoadingLayout == null) {
                break missingId;
            }

            id = R.id.scan_view;
            ScanView scanView = ViewBindings.findChildViewById(rootView, id);
            if (scanView == null) {
                break missingId;
            }

            id = R.id.svga_iv;
            SVGAImageView pulseView = ViewBindings.findChildViewById(rootView, id);
            if (pulseView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new AdScanBinding((LinearLayout) rootView, adLoadingView, adLoadingLayout,
                    scanView, pulseView, toolbar);
        }
        // getResourceName turns the numeric id back into its name for the message;
        // NullPointerException is unchecked, so callers are not forced to catch it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
