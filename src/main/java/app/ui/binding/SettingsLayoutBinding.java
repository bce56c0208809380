package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

    /**
     * Inflates R.layout.fragment_similar_image_info (the similar photo groups) and resolves its
     * children by id; the first child not found is named in the exception. If attachToParent is
     * true, parent must not be null.
     */
    @NonNull
    public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_similar_image_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.all_check;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.fl_btn;
            FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
            if (topFrame == null) {
                break missingId;
            }

            id = R.id.fl_no_files;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            id = R.id.total_size_tv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.ll_hav_files;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.ll_total;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.lottie_clean_click;
            LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnim == null) {
                break missingId;
            }

            id = R.id.preview;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.preview_contain;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.rl_all_check;
            RelativeLayout recyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewLayout == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.set_item_switch;
            SwitchMaterial enableSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            id = R.id.rl_toolbar;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_clean;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new SettingsLayoutBinding((RelativeLayout) rootView, icon, topFrame, bottomFrame,
                    titleText, arrowIcon, headerLayout, footerLayout, loadingAnim, emptyIcon,
                    contentLayout, listView, recyclerViewLayout, bottomBar, enableSwitch,
                    toolbarLayout, toolbar, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
