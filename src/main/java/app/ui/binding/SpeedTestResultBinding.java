/*
 * Holds the views of a speed test result screen: three NumberRunningTextView counters, six
 * ResultItemView entries, an ad area, a first-item card and assorted texts and layouts. It is
 * built only through its constructor, whose parameter names differ from the fields they fill. Each
 * field is assigned from one fixed parameter; for example, adContentTv comes from headerText and
 * tvPing from secondCounter. getRoot returns rootLayout.
 */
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

public final class SpeedTestResultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView adContentTv;

    @NonNull
    public final TextView adGoBtnTv;

    @NonNull
    public final ImageView adIconIv;

    @NonNull
    public final MaterialCardView adLayout;

    @NonNull
    public final SVGAImageView adLoadingSvga;

    @NonNull
    public final TextView adTitleTv;

    @NonNull
    public final ResultItemView batterySaverView;

    @NonNull
    public final ResultItemView deepView;

    @NonNull
    public final TextView firstBtnTv;

    @NonNull
    public final TextView firstContentTv;

    @NonNull
    public final ImageView firstIconIv;

    @NonNull
    public final ImageView firstIconRedTips;

    @NonNull
    public final TextView firstTitleTv;

    @NonNull
    public final ResultItemView imageView;

    @NonNull
    public final View itemClickView;

    @NonNull
    public final ResultItemView junkView;

    @NonNull
    public final ResultItemView largeFilesView;

    @NonNull
    public final ConstraintLayout llItem;

    @NonNull
    public final View resultFillView;

    @NonNull
    public final TextView resultSize;

    @NonNull
    public final TextView resultTipsTv;

    @NonNull
    public final LinearLayout resultTitle;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final TextView retestBtn;

    @NonNull
    public final RelativeLayout rlFirstItemBg;

    @NonNull
    public final ShadowLayout shNotiItemBg;

    @NonNull
    public final ResultItemView similarView;

    @NonNull
    public final LinearLayout speedTestView;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final NumberRunningTextView tvDownload;

    @NonNull
    public final NumberRunningTextView tvPing;

    @NonNull
    public final NumberRunningTextView tvUpload;

    /**
     * Takes 38 views in this exact order; many share the TextView, ImageView, ResultItemView or
     * NumberRunningTextView types, so a swap still compiles.
     */
    public SpeedTestResultBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout adContainer, @NonNull TextView headerText, @NonNull TextView subHeaderText, @NonNull ImageView statusImage, @NonNull MaterialCardView summaryCard, @NonNull SVGAImageView celebrationView, @NonNull TextView sizeText, @NonNull ResultItemView firstResultItem, @NonNull ResultItemView secondResultItem, @NonNull TextView firstResultText, @NonNull TextView secondResultText, @NonNull ImageView firstResultIcon, @NonNull ImageView secondResultIcon, @NonNull TextView totalText, @NonNull ResultItemView thirdResultItem, @NonNull View dividerView, @NonNull ResultItemView fourthResultItem, @NonNull ResultItemView fifthResultItem, @NonNull ConstraintLayout contentLayout, @NonNull View bottomDivider, @NonNull TextView actionText, @NonNull TextView detailText, @NonNull LinearLayout listLayout, @NonNull ImageView formatLine, @NonNull View footerDivider, @NonNull TextView footerText, @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout progressLayout, @NonNull LinearLayout llTop, @NonNull LinearLayout middleLayout, @NonNull ShadowLayout shadowCard, @NonNull ResultItemView sixthResultItem, @NonNull LinearLayout summaryLayout, @NonNull AppToolbar toolbar, @NonNull NumberRunningTextView firstCounter, @NonNull NumberRunningTextView secondCounter, @NonNull NumberRunningTextView thirdCounter) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        // The ad fields take differently named arguments: adContentTv takes headerText, adGoBtnTv
        // takes subHeaderText, adIconIv takes statusImage, adLayout takes summaryCard,
        // adLoadingSvga takes celebrationView and adTitleTv takes sizeText.
        this.adContentTv = headerText;
        this.adGoBtnTv = subHeaderText;
        this.adIconIv = statusImage;
        this.adLayout = summaryCard;
        this.adLoadingSvga = celebrationView;
        this.adTitleTv = sizeText;
        // The six ResultItemView fields take the first through sixth result items:
        // batterySaverView first, deepView second, imageView third, junkView fourth,
        // largeFilesView fifth and similarView sixth.
        this.batterySaverView = firstResultItem;
        this.deepView = secondResultItem;
        // firstBtnTv takes firstResultText, firstContentTv takes secondResultText, firstIconIv
        // takes firstResultIcon, firstIconRedTips takes secondResultIcon and firstTitleTv takes
        // totalText.
        this.firstBtnTv = firstResultText;
        this.firstContentTv = secondResultText;
        this.firstIconIv = firstResultIcon;
        this.firstIconRedTips = secondResultIcon;
        this.firstTitleTv = totalText;
        this.imageView = thirdResultItem;
        this.itemClickView = dividerView;
        this.junkView = fourthResultItem;
        this.largeFilesView = fifthResultItem;
        // llItem takes contentLayout, resultFillView takes bottomDivider, resultSize takes
        // actionText, resultTipsTv takes detailText and resultTitle takes listLayout.
        this.llItem = contentLayout;
        this.resultFillView = bottomDivider;
        this.resultSize = actionText;
        this.resultTipsTv = detailText;
        this.resultTitle = listLayout;
        this.footerDivider = footerDivider;
        // retestBtn takes footerText, rlFirstItemBg takes progressLayout, shNotiItemBg takes
        // shadowCard and speedTestView takes summaryLayout.
        this.retestBtn = footerText;
        this.rlFirstItemBg = progressLayout;
        this.shNotiItemBg = shadowCard;
        this.similarView = sixthResultItem;
        this.speedTestView = summaryLayout;
        this.toolbar = toolbar;
        // The counters map in order, with tvDownload from firstCounter, tvPing from secondCounter
        // and tvUpload from thirdCounter, so callers must pass them as download, ping, upload.
        this.tvDownload = firstCounter;
        this.tvPing = secondCounter;
        this.tvUpload = thirdCounter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
