/*
 * Holds typed references to a RelativeLayout image preview with an icon, two zoomable
 * TouchImageViews, a title, an action button and a subtitle; the views come in through the
 * constructor, as no bind or inflate is defined here, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ortiz.touchview.TouchImageView;

import androidx.viewbinding.ViewBinding;

public final class ImagePreviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView previewIcon;

    @NonNull
    public final TouchImageView zoomImageA;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TouchImageView zoomImageB;

    @NonNull
    public final TextView subtitleText;

    public ImagePreviewBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView previewIcon, @NonNull TouchImageView zoomImageA,
            @NonNull TextView titleText, @NonNull Button actionButton,
            @NonNull TouchImageView zoomImageB, @NonNull TextView subtitleText,
            @NonNull LinearLayout headerSection, @NonNull LinearLayout metaSection,
            @NonNull LinearLayout bottomSection) {
        this.rootLayout = rootLayout;
        this.previewIcon = previewIcon;
        // zoomImageA is the third argument and zoomImageB the sixth; both share one type, so the
        // compiler cannot catch them being passed in swapped order.
        this.zoomImageA = zoomImageA;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.zoomImageB = zoomImageB;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
