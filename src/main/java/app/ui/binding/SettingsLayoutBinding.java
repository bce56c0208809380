package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one settings screen. Each field is assigned once in the constructor and is
 * declared non-null.
 */
public final class SettingsLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LottieAnimationView loadingAnim;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final SwitchMaterial enableSwitch;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments are matched by position, and several share a type: three ImageViews, two
     * FrameLayouts and three LinearLayouts. Swapping two of the same type still compiles but binds
     * the wrong view.
     */
    public SettingsLayoutBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView icon, @NonNull FrameLayout topFrame,
            @NonNull FrameLayout bottomFrame, @NonNull TextView titleText,
            @NonNull ImageView arrowIcon, @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout footerLayout, @NonNull LottieAnimationView loadingAnim,
            @NonNull ImageView emptyIcon, @NonNull RelativeLayout contentLayout,
            @NonNull RecyclerView listView, @NonNull RelativeLayout recyclerViewLayout,
            @NonNull LinearLayout bottomBar, @NonNull SwitchMaterial enableSwitch,
            @NonNull RelativeLayout toolbarLayout, @NonNull AppToolbar toolbar,
            @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.loadingAnim = loadingAnim;
        this.emptyIcon = emptyIcon;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.toolbarLayout = toolbarLayout;
        this.bottomBar = bottomBar;
        this.enableSwitch = enableSwitch;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the first constructor argument as the root of this layout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
