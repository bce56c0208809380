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
 * Holds the views of the result screen (R.layout.fragment_result): six ResultItemView items, three
 * NumberRunningTextView counters, and the text, icons and dividers around them. Every field is
 * final and set once in the constructor.
 */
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
    public final View resultView;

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

    /**
     * The three speed counters of the speed test panel.
     */
    @NonNull
    public final NumberRunningTextView tvDownload;

    @NonNull
    public final NumberRunningTextView tvPing;

    @NonNull
    public final NumberRunningTextView tvUpload;

    /**
     * Arguments are matched by position only. ResultItemView appears six times, TextView many
     * times, and View, ImageView and LinearLayout more than once. A reordered argument still
     * compiles and silently binds the wrong view. The views come in the order of their ids.
     */
    public SpeedTestResultBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout adContainer, @NonNull TextView adContentTv, @NonNull TextView adGoBtnTv, @NonNull ImageView adIconIv, @NonNull MaterialCardView adLayout, @NonNull SVGAImageView adLoadingSvga, @NonNull TextView adTitleTv, @NonNull ResultItemView batterySaverView, @NonNull ResultItemView deepView, @NonNull TextView firstBtnTv, @NonNull TextView firstContentTv, @NonNull ImageView firstIconIv, @NonNull ImageView firstIconRedTips, @NonNull TextView firstTitleTv, @NonNull ResultItemView imageView, @NonNull View itemClickView, @NonNull ResultItemView junkView, @NonNull ResultItemView largeFilesView, @NonNull ConstraintLayout llItem, @NonNull View resultFillView, @NonNull TextView resultSize, @NonNull TextView resultTipsTv, @NonNull LinearLayout resultTitle, @NonNull ImageView resultTitleIv, @NonNull View resultView, @NonNull TextView retestBtn, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlFirstItemBg, @NonNull LinearLayout rlNotiTop, @NonNull LinearLayout rlTop, @NonNull ShadowLayout shNotiItemBg, @NonNull ResultItemView similarView, @NonNull LinearLayout speedTestView, @NonNull AppToolbar toolbar, @NonNull NumberRunningTextView tvDownload, @NonNull NumberRunningTextView tvPing, @NonNull NumberRunningTextView tvUpload) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.adContentTv = adContentTv;
        this.adGoBtnTv = adGoBtnTv;
        this.adIconIv = adIconIv;
        this.adLayout = adLayout;
        this.adLoadingSvga = adLoadingSvga;
        this.adTitleTv = adTitleTv;
        this.batterySaverView = batterySaverView;
        this.deepView = deepView;
        this.firstBtnTv = firstBtnTv;
        this.firstContentTv = firstContentTv;
        this.firstIconIv = firstIconIv;
        this.firstIconRedTips = firstIconRedTips;
        this.firstTitleTv = firstTitleTv;
        this.imageView = imageView;
        this.itemClickView = itemClickView;
        this.junkView = junkView;
        this.largeFilesView = largeFilesView;
        this.llItem = llItem;
        this.resultFillView = resultFillView;
        this.resultSize = resultSize;
        this.resultTipsTv = resultTipsTv;
        this.resultTitle = resultTitle;
        this.resultView = resultView;
        this.retestBtn = retestBtn;
        this.rlFirstItemBg = rlFirstItemBg;
        this.shNotiItemBg = shNotiItemBg;
        this.similarView = similarView;
        this.speedTestView = speedTestView;
        this.toolbar = toolbar;
        this.tvDownload = tvDownload;
        this.tvPing = tvPing;
        this.tvUpload = tvUpload;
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
