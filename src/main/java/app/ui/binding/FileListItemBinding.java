/*
 * Turns the R.layout.layout_fc_file_list_item tree into a list-row holder. Here inflate both
 * builds the tree and resolves nine children by id in a fixed order, with no separate bind step.
 * The first missing child aborts with a NullPointerException that names it. Otherwise the root,
 * cast to LinearLayout, and the nine children go to the constructor, which stores each in a final
 * field that callers read directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FileListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final TextView dataText;

    /**
     * Declared as plain View, so div_view may be any view type.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final FrameLayout videoFrame;

    /**
     * Child with id ll_item; this is a separate view from rootLayout, which is the inflated root.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView moreText;

    /**
     * Argument order must match field order; dataText, nameText, sizeText and moreText are all
     * TextViews, so a swap still compiles.
     */
    public FileListItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView checkImage, @NonNull TextView dataText, @NonNull View dividerView, @NonNull FrameLayout videoFrame, @NonNull LinearLayout itemLayout, @NonNull TextView nameText, @NonNull ImageView previewImage, @NonNull TextView sizeText, @NonNull TextView moreText) {
        this.rootLayout = rootLayout;
        this.checkImage = checkImage;
        this.dataText = dataText;
        this.dividerView = dividerView;
        this.videoFrame = videoFrame;
        this.itemLayout = itemLayout;
        this.nameText = nameText;
        this.previewImage = previewImage;
        this.sizeText = sizeText;
        this.moreText = moreText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FileListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; attaching happens in the
        // addView below.
        View root = inflater.inflate(R.layout.layout_fc_file_list_item, parent, false);
        // parent must be non-null when attachToParent is true, or this call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Each required child is looked up in turn; id keeps the first one that is missing.
        int id = R.id.check_iv;
        missingId: {
            // The casts throw ClassCastException if the id names a view of another type; only null
            // counts as missing.
            ImageView checkImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (checkImage == null) {
                break missingId;
            }
            id = R.id.data_tv;
            TextView dataText = (TextView) ViewBindings.findChildViewById(root, id);
            if (dataText == null) {
                break missingId;
            }
            id = R.id.div_view;
            View dividerView = ViewBindings.findChildViewById(root, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.fl_video;
            FrameLayout videoFrame = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (videoFrame == null) {
                break missingId;
            }
            id = R.id.ll_item;
            LinearLayout itemLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (itemLayout == null) {
                break missingId;
            }
            id = R.id.name_tv;
            TextView nameText = (TextView) ViewBindings.findChildViewById(root, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.preview_iv;
            ImageView previewImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (previewImage == null) {
                break missingId;
            }
            id = R.id.size_tv;
            TextView sizeText = (TextView) ViewBindings.findChildViewById(root, id);
            if (sizeText == null) {
                break missingId;
            }
            id = R.id.tv_more;
            TextView moreText = (TextView) ViewBindings.findChildViewById(root, id);
            if (moreText == null) {
                break missingId;
            }
            // The inflated root itself; it becomes rootLayout, while the ll_item child becomes
            // itemLayout.
            LinearLayout itemLayout2 = (LinearLayout) root;
            return new FileListItemBinding(itemLayout2, checkImage, dataText, dividerView, videoFrame,
                    itemLayout, nameText, previewImage, sizeText, moreText);
        }
        // Example: if preview_iv is absent, six lookups succeed first and id is left at
        // R.id.preview_iv, which the message then names.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
