/*
 * Holds direct references to the views of one inflated boost layout, so callers avoid repeated
 * lookups. The constructor only stores what it is given; finding each view and checking that it
 * exists falls to the caller, and the @NonNull marks state that none of them may be null. getRoot
 * hands back the outer LinearLayout, the view a fragment returns as its own.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the phone-boost scanned list (fragment_boost_scanned): RAM gauge on top, the app
 * list, and the Skip/Done button at the bottom. Fields follow the layout's ids.
 */
public final class BoostScannedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout flBtn;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivRun;

    @NonNull
    public final LinearLayout llTopUsageTips;

    @NonNull
    public final LottieAnimationView lottieCleanClick;

    @NonNull
    public final ProgressBar pbScan;

    @NonNull
    public final RelativeLayout rfTop;

    @NonNull
    public final RecyclerView rvScanned;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView tvAppsTotal;

    @NonNull
    public final TextView tvClean;

    @NonNull
    public final TextView tvRam;

    @NonNull
    public final TextView tvRamUsage;

    /**
     * Parameters follow the field order, so a caller passing views by position must keep that
     * order. Two TextViews swapped here would still compile and would bind the wrong views without
     * any error.
     */
    public BoostScannedBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout flBtn,
            @NonNull ImageView ivBg, @NonNull ImageView ivRun,
            @NonNull LinearLayout llTopUsageTips, @NonNull LottieAnimationView lottieCleanClick,
            @NonNull ProgressBar pbScan, @NonNull RelativeLayout rfTop,
            @NonNull RecyclerView rvScanned, @NonNull AppToolbar toolbar,
            @NonNull TextView tvAppsTotal, @NonNull TextView tvClean, @NonNull TextView tvRam,
            @NonNull TextView tvRamUsage) {
        this.rootLayout = rootLayout;
        this.flBtn = flBtn;
        this.ivBg = ivBg;
        this.ivRun = ivRun;
        this.llTopUsageTips = llTopUsageTips;
        this.lottieCleanClick = lottieCleanClick;
        this.pbScan = pbScan;
        this.rfTop = rfTop;
        this.rvScanned = rvScanned;
        this.toolbar = toolbar;
        this.tvAppsTotal = tvAppsTotal;
        this.tvClean = tvClean;
        this.tvRam = tvRam;
        this.tvRamUsage = tvRamUsage;
    }

    /**
     * Required by ViewBinding. It returns the same object as the rootLayout field, so either can
     * be used.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
