/*
 * Holds typed references to a card whose root is a ShadowLayout, with text views, a divider and an
 * action text; the views come in through the constructor, since no bind or inflate is defined
 * here, and getRoot returns the ShadowLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class ShadowCardBinding2 implements ViewBinding {
    @NonNull
    public final ShadowLayout shadowRoot;

    @NonNull
    public final TextView btnTv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleTv;

    public ShadowCardBinding2(@NonNull ShadowLayout shadowRoot,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull ImageView chevron, @NonNull View divider,
            @NonNull RelativeLayout headerSection, @NonNull LinearLayout bodySection,
            @NonNull TextView actionText) {
        this.shadowRoot = shadowRoot;
        // Field and parameter names differ: btnTv holds titleText, the second argument, contentTv
        // holds subtitleText, the third, and titleTv holds actionText, the last.
        this.btnTv = titleText;
        this.contentTv = subtitleText;
        this.divider = divider;
        this.titleTv = actionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return shadowRoot;
    }

}
