/*
 * Holds a card whose root is a ShadowLayout. Inside it are an icon, left and right images, a
 * content frame, a bottom RelativeLayout, and title and description texts. The constructor stores
 * each view in its final field, and getRoot returns the ShadowLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class ShadowCardBinding implements ViewBinding {
    @NonNull
    public final ShadowLayout shadowRoot;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Three ImageView arguments in a row (icon, left, right) and two TextViews at the end share
     * types, so their order must match the fields or the wrong views are bound.
     */
    public ShadowCardBinding(@NonNull ShadowLayout shadowRoot, @NonNull ImageView iconImage, @NonNull FrameLayout contentFrame, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull RelativeLayout bottomLayout, @NonNull TextView titleText, @NonNull TextView descriptionText) {
        this.shadowRoot = shadowRoot;
        this.iconImage = iconImage;
        this.contentFrame = contentFrame;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return shadowRoot;
    }
}
