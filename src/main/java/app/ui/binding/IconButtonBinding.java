/*
 * Gives typed access to a FrameLayout root, an icon ImageView and a Button, each set once in the
 * constructor. getRoot returns the frame for the host to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class IconButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView iconImage;

    /**
     * Click handling is left to callers; this class only holds the reference.
     */
    @NonNull
    public final Button actionButton;

    public IconButtonBinding(@NonNull FrameLayout rootFrame, @NonNull ImageView iconImage, @NonNull Button actionButton, @NonNull ImageView bottomImage, @NonNull TextView leftText, @NonNull TextView rightText, @NonNull TextView titleText) {
        this.rootFrame = rootFrame;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }
}
