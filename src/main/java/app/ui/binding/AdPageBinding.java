/*
 * Turns the R.layout.fragment_image_compression_clean tree into typed fields. inflate builds the
 * tree, optionally adds it to a parent, then passes the root to bind. bind looks up six children
 * by id in a fixed order and throws a NullPointerException naming the first one it cannot find;
 * otherwise it casts the root to RelativeLayout and hands everything to the constructor. Fields
 * are final, so a binding always refers to the views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Comes from the child with id clean_tips_tv when built through bind.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Comes from the child with id lottie_view.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final SVGAImageView sgClean;

    /**
     * Comes from the child with id tool_bar.
     */
    @NonNull
    public final AppToolbar toolBar;

    /**
     * Comes from the child with id tv_clean_size.
     */
    @NonNull
    public final TextView tvCleanSize;

    public AdPageBinding(@NonNull RelativeLayout rootLayout, @NonNull AdLoadingView adContainer, @NonNull TextView titleText, @NonNull LottieAnimationView loadingAnimation, @NonNull SVGAImageView effectView, @NonNull AppToolbar toolbar, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.lottieView = loadingAnimation;
        this.sgClean = effectView;
        this.toolBar = toolbar;
        this.tvCleanSize = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates R.layout.fragment_image_compression_clean (the image compression clean animation) and resolves its
     * children by id; the first child not found is named in the exception. If attachToParent is
     * true, parent must not be null.
     */
    @NonNull
    public static AdPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is false, so the inflater still uses parent to build layout params but
        // leaves attaching to the addView below.
        View root = inflater.inflate(R.layout.fragment_image_compression_clean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws while the root is already in
        // parent.
        return bind(root);
    }

    @NonNull
    public static AdPageBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a break leaves the block it holds the id that was
        // not found.
        int id;
        missingId: {
            id = R.id.ad_loading_layout;
            // findChildViewById returns null when no child of rootView has the id; its generic
            // result takes the declared variable type.
            AdLoadingView adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.clean_tips_tv;
            TextView cleanTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (cleanTipsTv == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.sg_clean;
            SVGAImageView sgClean = ViewBindings.findChildViewById(rootView, id);
            if (sgClean == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            AppToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_clean_size;
            TextView tvCleanSize = ViewBindings.findChildViewById(rootView, id);
            if (tvCleanSize == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new AdPageBinding((RelativeLayout) rootView, adContainer, cleanTipsTv,
                    lottieView, sgClean, toolBar, tvCleanSize);
        }
        // Example: with lottie_view absent, the first two lookups pass, id stays R.id.lottie_view,
        // and getResourceName gives its package:type/entry name ending in id/lottie_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
