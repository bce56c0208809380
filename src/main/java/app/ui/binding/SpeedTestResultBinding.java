package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultItemView;
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.wifiview.NumberRunningTextView;
import com.lihang.ShadowLayout;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the speed test result screen: six ResultItemView items, three
 * NumberRunningTextView counters, and the text, icons and dividers around them. Every field is
 * final and set once in the constructor.
 */
public final class SpeedTestResultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView subHeaderText;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final MaterialCardView summaryCard;

    @NonNull
    public final SVGAImageView celebrationView;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final ResultItemView firstResultItem;

    @NonNull
    public final ResultItemView secondResultItem;

    @NonNull
    public final TextView firstResultText;

    @NonNull
    public final TextView secondResultText;

    @NonNull
    public final ImageView firstResultIcon;

    @NonNull
    public final ImageView secondResultIcon;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final ResultItemView thirdResultItem;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ResultItemView fourthResultItem;

    @NonNull
    public final ResultItemView fifthResultItem;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final ShadowLayout shadowCard;

    @NonNull
    public final ResultItemView sixthResultItem;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final AppToolbar toolbar;

    /**
     * The three counters share one type and differ only by the ordinal in their names, which is
     * all that tells them apart.
     */
    @NonNull
    public final NumberRunningTextView firstCounter;

    @NonNull
    public final NumberRunningTextView secondCounter;

    @NonNull
    public final NumberRunningTextView thirdCounter;

    /**
     * Arguments are matched by position only. ResultItemView appears six times, TextView many
     * times, and View, ImageView and LinearLayout more than once. A reordered argument still
     * compiles and silently binds the wrong view. sixthResultItem sits after shadowCard, not next
     * to the other result items, so numbering does not follow argument position.
     */
    public SpeedTestResultBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout adContainer, @NonNull TextView headerText, @NonNull TextView subHeaderText, @NonNull ImageView statusImage, @NonNull MaterialCardView summaryCard, @NonNull SVGAImageView celebrationView, @NonNull TextView sizeText, @NonNull ResultItemView firstResultItem, @NonNull ResultItemView secondResultItem, @NonNull TextView firstResultText, @NonNull TextView secondResultText, @NonNull ImageView firstResultIcon, @NonNull ImageView secondResultIcon, @NonNull TextView totalText, @NonNull ResultItemView thirdResultItem, @NonNull View dividerView, @NonNull ResultItemView fourthResultItem, @NonNull ResultItemView fifthResultItem, @NonNull ConstraintLayout contentLayout, @NonNull View bottomDivider, @NonNull TextView actionText, @NonNull TextView detailText, @NonNull LinearLayout listLayout, @NonNull ImageView formatLine, @NonNull View footerDivider, @NonNull TextView footerText, @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout progressLayout, @NonNull LinearLayout llTop, @NonNull LinearLayout middleLayout, @NonNull ShadowLayout shadowCard, @NonNull ResultItemView sixthResultItem, @NonNull LinearLayout summaryLayout, @NonNull AppToolbar toolbar, @NonNull NumberRunningTextView firstCounter, @NonNull NumberRunningTextView secondCounter, @NonNull NumberRunningTextView thirdCounter) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.headerText = headerText;
        this.subHeaderText = subHeaderText;
        this.statusImage = statusImage;
        this.summaryCard = summaryCard;
        this.celebrationView = celebrationView;
        this.sizeText = sizeText;
        this.firstResultItem = firstResultItem;
        this.secondResultItem = secondResultItem;
        this.firstResultText = firstResultText;
        this.secondResultText = secondResultText;
        this.firstResultIcon = firstResultIcon;
        this.secondResultIcon = secondResultIcon;
        this.totalText = totalText;
        this.thirdResultItem = thirdResultItem;
        this.dividerView = dividerView;
        this.fourthResultItem = fourthResultItem;
        this.fifthResultItem = fifthResultItem;
        this.contentLayout = contentLayout;
        this.bottomDivider = bottomDivider;
        this.actionText = actionText;
        this.detailText = detailText;
        this.listLayout = listLayout;
        this.footerDivider = footerDivider;
        this.footerText = footerText;
        this.progressLayout = progressLayout;
        this.shadowCard = shadowCard;
        this.sixthResultItem = sixthResultItem;
        this.summaryLayout = summaryLayout;
        this.toolbar = toolbar;
        this.firstCounter = firstCounter;
        this.secondCounter = secondCounter;
        this.thirdCounter = thirdCounter;
    }

    /**
     * Returns rootLayout typed as View; use the field where RelativeLayout methods are needed.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
