/*
 * Holds every view of the main scan screen. There are seven groups named apk, audio, blurred,
 * download, empty, screen and video, each with a row LinearLayout, an Ok and a Pro ImageView and a
 * nested FullListBinding. Alongside them sit a toolbar, preview views, two scan-header bindings, a
 * Lottie view and divider views. The class is built only through the constructor, which stores
 * each argument in the field of the same name; getRoot returns rootLayout.
 */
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

public final class MainHomeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * One of seven FullListBinding fields, one for each group.
     */
    @NonNull
    public final FullListBinding apkFilesView;

    @NonNull
    public final FullListBinding audioFilesView;

    @NonNull
    public final FullListBinding blurredImagesView;

    @NonNull
    public final FullListBinding downloadFilesView;

    @NonNull
    public final FullListBinding emptyDirsView;

    @NonNull
    public final FrameLayout flBtn;

    /**
     * Two nested bindings of different types, FullScanTopBinding here and FullScannedTopBinding in
     * fullScannedTop; the names differ by only a few letters.
     */
    @NonNull
    public final FullScanTopBinding fullScanTop;

    @NonNull
    public final FullScannedTopBinding fullScannedTop;

    @NonNull
    public final SizeCardBinding panelSection;

    /**
     * Each group has an Ok and a Pro ImageView pair named the same way, from ivApkOk to
     * ivVideoPro.
     */
    @NonNull
    public final ImageView ivApkOk;

    @NonNull
    public final ImageView ivApkPro;

    @NonNull
    public final ImageView ivAudioOk;

    @NonNull
    public final ImageView ivAudioPro;

    /**
     * ivBg belongs to no group.
     */
    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivBlurredOk;

    @NonNull
    public final ImageView ivBlurredPro;

    @NonNull
    public final ImageView ivDownloadOk;

    @NonNull
    public final ImageView ivDownloadPro;

    @NonNull
    public final ImageView ivEmptyOk;

    @NonNull
    public final ImageView ivEmptyPro;

    @NonNull
    public final ImageView ivScreenOk;

    @NonNull
    public final ImageView ivScreenPro;

    @NonNull
    public final ImageView ivVideoOk;

    @NonNull
    public final ImageView ivVideoPro;

    /**
     * One row LinearLayout for each group, seven in all.
     */
    @NonNull
    public final LinearLayout llApkItem;

    @NonNull
    public final LinearLayout llAudioItem;

    @NonNull
    public final LinearLayout llBlurredItem;

    @NonNull
    public final LinearLayout llDownloadItem;

    @NonNull
    public final LinearLayout llEmptyItem;

    /**
     * A LinearLayout that belongs to no group.
     */
    @NonNull
    public final LinearLayout llAlsaLorScan;

    @NonNull
    public final LinearLayout llScreenItem;

    @NonNull
    public final LinearLayout llVideoItem;

    @NonNull
    public final LottieAnimationView lottieCleanClick;

    @NonNull
    public final ImageView preview;

    @NonNull
    public final RelativeLayout previewContain;

    @NonNull
    public final RelativeLayout rlScanned;

    @NonNull
    public final FullListBinding screenShotsView;

    @NonNull
    public final AppToolbar toolbarClean;

    @NonNull
    public final TextView tvMireRia;

    @NonNull
    public final FullListBinding videoFilesView;

    /**
     * Divider Views exist for only five groups: apk, audio, blur, download and screen. There is
     * none for empty or video.
     */
    @NonNull
    public final View viewDivApk;

    @NonNull
    public final View viewDivAudio;

    @NonNull
    public final View viewDivBlur;

    @NonNull
    public final View viewDivDownload;

    @NonNull
    public final View viewDivScreen;

    /**
     * Takes 46 views in field order, including 15 consecutive ImageView parameters from ivApkOk to
     * ivVideoPro, so a swapped pair compiles and binds the wrong image.
     */
    public MainHomeBinding(@NonNull RelativeLayout rootLayout, @NonNull FullListBinding apkFilesView, @NonNull FullListBinding audioFilesView, @NonNull FullListBinding blurredImagesView, @NonNull FullListBinding downloadFilesView, @NonNull FullListBinding emptyDirsView, @NonNull FrameLayout flBtn, @NonNull FullScanTopBinding fullScanTop, @NonNull FullScannedTopBinding fullScannedTop, @NonNull SizeCardBinding panelSection, @NonNull ImageView ivApkOk, @NonNull ImageView ivApkPro, @NonNull ImageView ivAudioOk, @NonNull ImageView ivAudioPro, @NonNull ImageView ivBg, @NonNull ImageView ivBlurredOk, @NonNull ImageView ivBlurredPro, @NonNull ImageView ivDownloadOk, @NonNull ImageView ivDownloadPro, @NonNull ImageView ivEmptyOk, @NonNull ImageView ivEmptyPro, @NonNull ImageView ivScreenOk, @NonNull ImageView ivScreenPro, @NonNull ImageView ivVideoOk, @NonNull ImageView ivVideoPro, @NonNull LinearLayout llApkItem, @NonNull LinearLayout llAudioItem, @NonNull LinearLayout llBlurredItem, @NonNull LinearLayout llDownloadItem, @NonNull LinearLayout llEmptyItem, @NonNull LinearLayout llAlsaLorScan, @NonNull LinearLayout llScreenItem, @NonNull LinearLayout llVideoItem, @NonNull LottieAnimationView lottieCleanClick, @NonNull ImageView preview, @NonNull RelativeLayout previewContain, @NonNull RelativeLayout rlScanned, @NonNull FullListBinding screenShotsView, @NonNull AppToolbar toolbarClean, @NonNull TextView tvMireRia, @NonNull FullListBinding videoFilesView, @NonNull View viewDivApk, @NonNull View viewDivAudio, @NonNull View viewDivBlur, @NonNull View viewDivDownload, @NonNull View viewDivScreen) {
        this.rootLayout = rootLayout;
        this.apkFilesView = apkFilesView;
        this.audioFilesView = audioFilesView;
        this.blurredImagesView = blurredImagesView;
        this.downloadFilesView = downloadFilesView;
        this.emptyDirsView = emptyDirsView;
        this.flBtn = flBtn;
        this.fullScanTop = fullScanTop;
        this.fullScannedTop = fullScannedTop;
        this.panelSection = panelSection;
        this.ivApkOk = ivApkOk;
        this.ivApkPro = ivApkPro;
        this.ivAudioOk = ivAudioOk;
        this.ivAudioPro = ivAudioPro;
        this.ivBg = ivBg;
        this.ivBlurredOk = ivBlurredOk;
        this.ivBlurredPro = ivBlurredPro;
        this.ivDownloadOk = ivDownloadOk;
        this.ivDownloadPro = ivDownloadPro;
        this.ivEmptyOk = ivEmptyOk;
        this.ivEmptyPro = ivEmptyPro;
        this.ivScreenOk = ivScreenOk;
        this.ivScreenPro = ivScreenPro;
        this.ivVideoOk = ivVideoOk;
        this.ivVideoPro = ivVideoPro;
        this.llApkItem = llApkItem;
        this.llAudioItem = llAudioItem;
        this.llBlurredItem = llBlurredItem;
        this.llDownloadItem = llDownloadItem;
        this.llEmptyItem = llEmptyItem;
        this.llAlsaLorScan = llAlsaLorScan;
        this.llScreenItem = llScreenItem;
        this.llVideoItem = llVideoItem;
        this.lottieCleanClick = lottieCleanClick;
        this.preview = preview;
        this.previewContain = previewContain;
        this.rlScanned = rlScanned;
        this.screenShotsView = screenShotsView;
        this.toolbarClean = toolbarClean;
        this.tvMireRia = tvMireRia;
        this.videoFilesView = videoFilesView;
        this.viewDivApk = viewDivApk;
        this.viewDivAudio = viewDivAudio;
        this.viewDivBlur = viewDivBlur;
        this.viewDivDownload = viewDivDownload;
        this.viewDivScreen = viewDivScreen;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
