/*
 * Holds a LinearLayout row with a left and a right PhotoPairSubItemView, a divider View on each
 * side and a center ImageView. The constructor stores these in final fields, and getRoot returns
 * the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.image.view.PhotoPairSubItemView;

import androidx.viewbinding.ViewBinding;

public final class PhotoPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final PhotoPairSubItemView leftPhotoItem;

    @NonNull
    public final View leftDivider;

    @NonNull
    public final View rightDivider;

    @NonNull
    public final ImageView centerIcon;

    @NonNull
    public final PhotoPairSubItemView rightPhotoItem;

    /**
     * The two photo items share a type, as do the two dividers, so swapping either pair compiles
     * but binds the views reversed.
     */
    public PhotoPairBinding(@NonNull LinearLayout rootLayout, @NonNull PhotoPairSubItemView leftPhotoItem, @NonNull LinearLayout divAuto, @NonNull View leftDivider, @NonNull View rightDivider, @NonNull ImageView centerIcon, @NonNull PhotoPairSubItemView rightPhotoItem) {
        this.rootLayout = rootLayout;
        this.leftPhotoItem = leftPhotoItem;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.centerIcon = centerIcon;
        this.rightPhotoItem = rightPhotoItem;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
