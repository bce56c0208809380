/*
 * Inflates or binds a RelativeLayout screen with frames, images, a RecyclerView, a Lottie view, a
 * Material switch and a toolbar, and exposes eighteen views as fields. inflate builds the tree
 * against parent, optionally adds it, and hands it to bind. bind looks up seventeen child ids in a
 * fixed order, stops at the first one absent and throws, and otherwise passes the found views with
 * the root to the constructor. Many field names differ from the ids that fill them, so the id
 * behind each field is traced at the assignments below.
 */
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

public final class SettingsLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout flNoFiles;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final LinearLayout llHavFiles;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LottieAnimationView lottieCleanClick;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final RelativeLayout previewContain;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final SwitchMaterial switchButton;

    @NonNull
    public final RelativeLayout rlAllCheck;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final AppToolbar toolBar;

    @NonNull
    public final TextView subtitleText;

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
        // topFrame is filled from fl_btn, and flNoFiles from fl_no_files, which arrives as
        // bottomFrame.
        this.topFrame = topFrame;
        this.flNoFiles = bottomFrame;
        // titleText holds the total_size_tv view and arrowIcon holds iv_bg.
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        // llHavFiles comes from ll_hav_files through the headerLayout argument, and footerLayout
        // from ll_total.
        this.llHavFiles = headerLayout;
        this.footerLayout = footerLayout;
        this.lottieCleanClick = loadingAnim;
        this.emptyIcon = emptyIcon;
        // previewContain holds preview_contain, passed in as contentLayout, while emptyIcon above
        // holds the ImageView with the id preview.
        this.previewContain = contentLayout;
        this.recyclerView = listView;
        // rlAllCheck holds rl_all_check, which bind passes as recyclerViewLayout; the list from
        // recycler_view is the recyclerView field.
        this.rlAllCheck = recyclerViewLayout;
        // toolbarLayout, the sixteenth argument, is assigned before bottomBar, the fourteenth; the
        // order has no effect, since each field is set once.
        this.toolbarLayout = toolbarLayout;
        this.bottomBar = bottomBar;
        this.switchButton = enableSwitch;
        // toolBar, with a capital B, holds the view from tool_bar, passed in as toolbar.
        this.toolBar = toolbar;
        this.subtitleText = subtitleText;
    }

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
        // parent only supplies layout params here; with attachToParent false it is left untouched,
        // and a null parent is accepted.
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
            // all_check is fetched as an ImageView and stored in the icon field; rl_all_check
            // further down is a separate RelativeLayout. Lookup order decides only which id the
            // message names: a layout missing several ids reports the earliest of them here.
            id = R.id.all_check;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.fl_btn;
            FrameLayout flBtn = ViewBindings.findChildViewById(rootView, id);
            if (flBtn == null) {
                break missingId;
            }

            id = R.id.fl_no_files;
            FrameLayout flNoFiles = ViewBindings.findChildViewById(rootView, id);
            if (flNoFiles == null) {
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
            LinearLayout llHavFiles = ViewBindings.findChildViewById(rootView, id);
            if (llHavFiles == null) {
                break missingId;
            }

            id = R.id.ll_total;
            LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
            if (llTotal == null) {
                break missingId;
            }

            id = R.id.lottie_clean_click;
            LottieAnimationView lottieCleanClick = ViewBindings.findChildViewById(rootView, id);
            if (lottieCleanClick == null) {
                break missingId;
            }

            // preview is fetched as an ImageView; if a view of another class carries this id, the
            // assignment throws ClassCastException rather than taking the missing-view path.
            id = R.id.preview;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.preview_contain;
            RelativeLayout previewContain = ViewBindings.findChildViewById(rootView, id);
            if (previewContain == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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
            // set_item_switch must be a SwitchMaterial for this assignment to succeed; a plain
            // platform Switch with this id throws ClassCastException.
            SwitchMaterial switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.rl_toolbar;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // The id here is tool_bar, unlike the toolbar id the other bindings look up; a layout
            // that only has toolbar ends the walk at this step.
            id = R.id.tool_bar;
            AppToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_clean;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new SettingsLayoutBinding((RelativeLayout) rootView, icon, flBtn, flNoFiles,
                    titleText, arrowIcon, llHavFiles, llTotal, lottieCleanClick, emptyIcon,
                    previewContain, recyclerView, recyclerViewLayout, bottomBar, switchButton,
                    toolbarLayout, toolBar, subtitleText);
        }
        // Example: with the first twelve lookups found and ll_bottom absent, id is R.id.ll_bottom
        // here, and set_item_switch, rl_toolbar, tool_bar and tv_clean are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
