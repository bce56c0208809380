package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the main home screen: seven FullListBinding rows, three other nested objects,
 * fifteen status icons, eight tab layouts and five dividers. All are final and set once in the
 * constructor.
 */
public final class MainHomeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Each row is a nested FullListBinding, not a View; its own views are reached through that
     * object.
     */
    @NonNull
    public final FullListBinding rowOne;

    @NonNull
    public final FullListBinding rowTwo;

    @NonNull
    public final FullListBinding rowThree;

    @NonNull
    public final FullListBinding rowFour;

    @NonNull
    public final FullListBinding rowFive;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * headerSection and footerSection are typed FullScanTopBinding and FullScannedTopBinding, not
     * View, just as panelSection below is a SizeCardBinding.
     */
    @NonNull
    public final FullScanTopBinding headerSection;

    @NonNull
    public final FullScannedTopBinding footerSection;

    @NonNull
    public final SizeCardBinding panelSection;

    /**
     * The fifteen icons differ only by their number suffix; nothing in this class ties a number to
     * a place on screen.
     */
    @NonNull
    public final ImageView statusIcon1;

    @NonNull
    public final ImageView statusIcon2;

    @NonNull
    public final ImageView statusIcon3;

    @NonNull
    public final ImageView statusIcon4;

    @NonNull
    public final ImageView statusIcon5;

    @NonNull
    public final ImageView statusIcon6;

    @NonNull
    public final ImageView statusIcon7;

    @NonNull
    public final ImageView statusIcon8;

    @NonNull
    public final ImageView statusIcon9;

    @NonNull
    public final ImageView statusIcon10;

    @NonNull
    public final ImageView statusIcon11;

    @NonNull
    public final ImageView statusIcon12;

    @NonNull
    public final ImageView statusIcon13;

    @NonNull
    public final ImageView statusIcon14;

    @NonNull
    public final ImageView statusIcon15;

    /**
     * Tab layouts are numbered one to eight in the same way, and the suffix is the only link to a
     * tab.
     */
    @NonNull
    public final LinearLayout tabLayout1;

    @NonNull
    public final LinearLayout tabLayout2;

    @NonNull
    public final LinearLayout tabLayout3;

    @NonNull
    public final LinearLayout tabLayout4;

    @NonNull
    public final LinearLayout tabLayout5;

    @NonNull
    public final LinearLayout tabLayout6;

    @NonNull
    public final LinearLayout tabLayout7;

    @NonNull
    public final LinearLayout tabLayout8;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final ImageView helpIcon;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final RelativeLayout overlayLayout;

    /**
     * Declared out of numeric order, after overlayLayout rather than next to rowFive.
     */
    @NonNull
    public final FullListBinding rowSix;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FullListBinding rowSeven;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final View dividerFour;

    @NonNull
    public final View dividerFive;

    /**
     * Arguments are purely positional, with fifteen ImageView, eight LinearLayout, seven
     * FullListBinding and five View parameters. A shifted argument compiles and binds the wrong
     * view. rowSix comes after overlayLayout and rowSeven after titleText, not after rowFive, so
     * check positions rather than names when editing a call.
     */
    public MainHomeBinding(@NonNull RelativeLayout rootLayout, @NonNull FullListBinding rowOne, @NonNull FullListBinding rowTwo, @NonNull FullListBinding rowThree, @NonNull FullListBinding rowFour, @NonNull FullListBinding rowFive, @NonNull FrameLayout frameContainer, @NonNull FullScanTopBinding headerSection, @NonNull FullScannedTopBinding footerSection, @NonNull SizeCardBinding panelSection, @NonNull ImageView statusIcon1, @NonNull ImageView statusIcon2, @NonNull ImageView statusIcon3, @NonNull ImageView statusIcon4, @NonNull ImageView statusIcon5, @NonNull ImageView statusIcon6, @NonNull ImageView statusIcon7, @NonNull ImageView statusIcon8, @NonNull ImageView statusIcon9, @NonNull ImageView statusIcon10, @NonNull ImageView statusIcon11, @NonNull ImageView statusIcon12, @NonNull ImageView statusIcon13, @NonNull ImageView statusIcon14, @NonNull ImageView statusIcon15, @NonNull LinearLayout tabLayout1, @NonNull LinearLayout tabLayout2, @NonNull LinearLayout tabLayout3, @NonNull LinearLayout tabLayout4, @NonNull LinearLayout tabLayout5, @NonNull LinearLayout tabLayout6, @NonNull LinearLayout tabLayout7, @NonNull LinearLayout tabLayout8, @NonNull LottieAnimationView loadingAnimation, @NonNull ImageView helpIcon, @NonNull RelativeLayout bottomBar, @NonNull RelativeLayout overlayLayout, @NonNull FullListBinding rowSix, @NonNull AppToolbar toolbar, @NonNull TextView titleText, @NonNull FullListBinding rowSeven, @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree, @NonNull View dividerFour, @NonNull View dividerFive) {
        this.rootLayout = rootLayout;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.frameContainer = frameContainer;
        this.headerSection = headerSection;
        this.footerSection = footerSection;
        this.panelSection = panelSection;
        this.statusIcon1 = statusIcon1;
        this.statusIcon2 = statusIcon2;
        this.statusIcon3 = statusIcon3;
        this.statusIcon4 = statusIcon4;
        this.statusIcon5 = statusIcon5;
        this.statusIcon6 = statusIcon6;
        this.statusIcon7 = statusIcon7;
        this.statusIcon8 = statusIcon8;
        this.statusIcon9 = statusIcon9;
        this.statusIcon10 = statusIcon10;
        this.statusIcon11 = statusIcon11;
        this.statusIcon12 = statusIcon12;
        this.statusIcon13 = statusIcon13;
        this.statusIcon14 = statusIcon14;
        this.statusIcon15 = statusIcon15;
        this.tabLayout1 = tabLayout1;
        this.tabLayout2 = tabLayout2;
        this.tabLayout3 = tabLayout3;
        this.tabLayout4 = tabLayout4;
        this.tabLayout5 = tabLayout5;
        this.tabLayout6 = tabLayout6;
        this.tabLayout7 = tabLayout7;
        this.tabLayout8 = tabLayout8;
        this.loadingAnimation = loadingAnimation;
        this.helpIcon = helpIcon;
        this.bottomBar = bottomBar;
        this.overlayLayout = overlayLayout;
        this.rowSix = rowSix;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.rowSeven = rowSeven;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
    }

    /**
     * Returns rootLayout typed as View; the nested bindings are reached through their own fields.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
