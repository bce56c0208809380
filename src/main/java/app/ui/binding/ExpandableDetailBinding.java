/*
 * Holds typed references to a RelativeLayout screen built around an ExpandableListView, with a
 * frame, images, a Lottie animation, a toolbar and two text views; the views arrive through the
 * constructor, as no bind or inflate is defined here, and getRoot returns the root RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class ExpandableDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ExpandableListView expandList;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView imageA;

    @NonNull
    public final LottieAnimationView anim;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ExpandableDetailBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ExpandableListView expandList, @NonNull FrameLayout frame,
            @NonNull ImageView imageA, @NonNull ShadowLayout shadowLayout,
            @NonNull LottieAnimationView anim, @NonNull ImageView imageB,
            @NonNull RelativeLayout contentLayout, @NonNull AppToolbar toolbar,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        // The @NonNull marks are lint hints only; the constructor does not check its arguments, so
        // a null passed here is stored as is.
        this.rootLayout = rootLayout;
        this.expandList = expandList;
        this.frame = frame;
        this.imageA = imageA;
        this.anim = anim;
        // previewImage takes the seventh argument, imageB, which follows the Lottie view in the
        // list; imageA, the fourth, goes to its own field.
        this.previewImage = imageB;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
