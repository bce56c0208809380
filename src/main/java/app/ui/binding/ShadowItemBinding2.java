/*
 * Holds a ShadowLayout root with a title TextView, an icon ImageView and a content LinearLayout,
 * all set by the constructor; getRoot returns the ShadowLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class ShadowItemBinding2 implements ViewBinding {
    @NonNull
    public final ShadowLayout shadowRoot;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * No two parameters share a declared type, so each argument goes to exactly one field.
     */
    public ShadowItemBinding2(@NonNull ShadowLayout shadowRoot, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull LinearLayout contentLayout) {
        this.shadowRoot = shadowRoot;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return shadowRoot;
    }
}
