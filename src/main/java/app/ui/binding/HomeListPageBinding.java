/*
 * Holds the views of a list page: a toolbar, header, footer and bottom layouts, a RecyclerView,
 * empty-state image and text, a Lottie and an SVGA animation view, and two nested bindings for
 * included layouts. It has no inflate or bind method, so whoever builds it must resolve every view
 * first. The constructor stores each argument unchanged in the final field of the same name, and
 * getRoot returns rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

public final class HomeListPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * A nested SizeCardBinding; the views inside it are reached through this field, not through
     * fields of this class.
     */
    @NonNull
    public final SizeCardBinding includedPanel;

    /**
     * A nested TwoPaneBinding, reached the same way as includedPanel.
     */
    @NonNull
    public final TwoPaneBinding includedBar;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * Nothing in this class sets an adapter or layout manager on the list; the owner must do that.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final SVGAImageView effectView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView subtitleText;

    /**
     * Parameters follow field order. Neighbours often share a type (four RelativeLayouts, three
     * ImageViews, three TextViews), so a swap compiles but binds the wrong view.
     */
    public HomeListPageBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView backImage, @NonNull TextView titleText, @NonNull FrameLayout contentFrame, @NonNull SizeCardBinding includedPanel, @NonNull TwoPaneBinding includedBar, @NonNull ImageView emptyImage, @NonNull LottieAnimationView loadingAnimation, @NonNull ImageView closeImage, @NonNull RelativeLayout headerLayout, @NonNull RecyclerView listView, @NonNull RelativeLayout footerLayout, @NonNull TextView emptyText, @NonNull SVGAImageView effectView, @NonNull RelativeLayout bottomLayout, @NonNull AppToolbar toolbar, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.includedPanel = includedPanel;
        this.includedBar = includedBar;
        this.emptyImage = emptyImage;
        this.loadingAnimation = loadingAnimation;
        this.closeImage = closeImage;
        this.headerLayout = headerLayout;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.emptyText = emptyText;
        this.effectView = effectView;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
