/*
 * Holds typed references to a RelativeLayout screen with a Material switch, a frame, a
 * RecyclerView and a toolbar; the views come in through the constructor, since no bind or inflate
 * is defined here, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class RecyclerSettingsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final SwitchMaterial toggleSwitch;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppToolbar toolbar;

    public RecyclerSettingsBinding(@NonNull RelativeLayout rootLayout,
            @NonNull SwitchMaterial toggleSwitch, @NonNull FrameLayout frame,
            @NonNull ShadowLayout topHeader, @NonNull ImageView effectImage,
            @NonNull LottieAnimationView effectAnim, @NonNull RecyclerView recyclerView,
            @NonNull AppToolbar toolbar, @NonNull TextView effectLabel) {
        this.rootLayout = rootLayout;
        this.toggleSwitch = toggleSwitch;
        this.frame = frame;
        // recyclerView is the seventh argument and toolbar the eighth, so a call must keep the
        // ShadowLayout, ImageView and Lottie arguments ahead of them in that order.
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
