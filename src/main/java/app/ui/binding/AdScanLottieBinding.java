/*
 * Inflates or binds a LinearLayout scan screen with a Lottie view and exposes its views as typed
 * fields. inflate builds the view tree with the parent's layout parameters but unattached, adds it
 * to parent only when asked, and then defers to bind. bind looks up five child ids in order and
 * builds the binding, or throws on the first one absent. getRoot returns the root LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView;
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdScanLottieBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AdLoadingView adLoadingView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final ScanView scanView;

    @NonNull
    public final AppToolbar toolbar;

    public AdScanLottieBinding(@NonNull LinearLayout rootLayout,
            @NonNull AdLoadingView adLoadingView, @NonNull ConstraintLayout adLoadingLayout,
            @NonNull LottieAnimationView loadingAnim, @NonNull ScanView scanView,
            @NonNull AppToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.adLoadingView = adLoadingView;
        // headerLayout is filled from the cl_anim view, which reaches the constructor as
        // adLoadingLayout.
        this.headerLayout = adLoadingLayout;
        // lottieView comes from the fourth argument, named loadingAnim, which bind fills from
        // lottie_view.
        this.lottieView = loadingAnim;
        this.scanView = scanView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates R.layout.fragment_similar_image_scanning (the similar photos scan) and resolves its
     * children by id; the first child not found is named in the exception. If attachToParent is
     * true, parent must not be null.
     */
    @NonNull
    public static AdScanLottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params from
        // parent without adding the view, so addView below receives a view already set up for that
        // parent.
        View root = inflater.inflate(R.layout.fragment_similar_image_scanning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws when the view is already a child
        // of parent.
        return bind(root);
    }

    @NonNull
    public static AdScanLottieBinding bind(@NonNull View rootView) {
        int id;
        // Any break out of this block jumps to the throw below, with id still set to the id that
        // failed.
        missingId: {
            id = R.id.ad_loading_layout;
            // The AdLoadingView found under ad_loading_layout is held in loadingLayout and stored
            // as the adLoadingView field.
            AdLoadingView loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.cl_anim;
            ConstraintLayout adLoadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLoadingLayout == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.scan_view;
            ScanView scanView = ViewBindings.findChildViewById(rootView, id);
            if (scanView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new AdScanLottieBinding((LinearLayout) rootView, loadingLayout, adLoadingLayout,
                    lottieView, scanView, toolbar);
        }
        // Example: if lottie_view is absent but ad_loading_layout and cl_anim are found, id is
        // R.id.lottie_view here and the message names it; scan_view and toolbar are never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
