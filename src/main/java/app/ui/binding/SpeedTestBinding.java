/*
 * Holds typed references to a RelativeLayout screen with a CircleProgressBar, three icons and
 * three NumberRunningTextViews, two Material cards, a Lottie animation, a toolbar and several
 * labels. The caller passes all twenty-two views through the constructor, since no bind or inflate
 * is defined here, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.wifiview.CircleProgressBar;
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.wifiview.NumberRunningTextView;

import androidx.viewbinding.ViewBinding;

public final class SpeedTestBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final CircleProgressBar progressBar;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivPing;

    @NonNull
    public final ImageView ivUpload;

    @NonNull
    public final MaterialCardView llBtn;

    @NonNull
    public final MaterialCardView llSpeedTestStatus;

    @NonNull
    public final LinearLayout llTvCenterMain;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView valueLabel;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView turnOnBtn;

    @NonNull
    public final NumberRunningTextView tvDownload;

    @NonNull
    public final TextView label3;

    @NonNull
    public final NumberRunningTextView tvPing;

    @NonNull
    public final NumberRunningTextView tvUpload;

    @NonNull
    public final TextView wifiId;

    public SpeedTestBinding(@NonNull RelativeLayout rootLayout,
            @NonNull CircleProgressBar progressBar, @NonNull ImageView iconA,
            @NonNull ImageView iconB, @NonNull ImageView iconC, @NonNull TextView label1,
            @NonNull TextView value1, @NonNull TextView label2, @NonNull TextView value2,
            @NonNull MaterialCardView cardA, @NonNull MaterialCardView cardB,
            @NonNull LinearLayout contentLayout, @NonNull LottieAnimationView animView,
            @NonNull TextView valueLabel, @NonNull RelativeLayout toolbarLayout,
            @NonNull AppToolbar toolbar, @NonNull TextView label2Text,
            @NonNull NumberRunningTextView numberA, @NonNull TextView label3,
            @NonNull NumberRunningTextView numberB, @NonNull NumberRunningTextView numberC,
            @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        // The three icons map by position: iconA to ivDownload, iconB to ivPing and iconC to
        // ivUpload; all are ImageViews, so a swapped call still compiles.
        this.ivDownload = iconA;
        this.ivPing = iconB;
        this.ivUpload = iconC;
        // llBtn and llSpeedTestStatus are MaterialCardViews, the tenth and eleventh arguments, not
        // LinearLayouts.
        this.llBtn = cardA;
        this.llSpeedTestStatus = cardB;
        this.llTvCenterMain = contentLayout;
        this.lottieView = animView;
        this.valueLabel = valueLabel;
        this.toolbar = toolbar;
        // The field turnOnBtn comes from the parameter label2Text, the seventeenth argument, and not
        // from the parameter named label2, which is the eighth.
        this.turnOnBtn = label2Text;
        // The number views map as numberA to tvDownload, numberB to tvPing and numberC to
        // tvUpload; label3, the nineteenth argument, sits between numberA and numberB.
        this.tvDownload = numberA;
        this.label3 = label3;
        this.tvPing = numberB;
        this.tvUpload = numberC;
        // wifiId holds footerText, the final argument.
        this.wifiId = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
