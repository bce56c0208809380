/*
 * Binds one card whose root is a MaterialCardView, resolving its button, icon, item row, size text
 * and title by id. DataListBinding calls bind for each of its three cards, and bind throws on the
 * first child absent, so a failure names the card's inner id. getRoot returns the card itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.mireria.cleanup.filecleaner.junk.clean.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JunkItemBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView titleText;

    public JunkItemBinding(@NonNull MaterialCardView card,
            @NonNull TextView cleanBtn, @NonNull ImageView icon, @NonNull LinearLayout itemLayout,
            @NonNull TextView sizeText, @NonNull TextView titleText) {
        this.card = card;
        this.icon = icon;
        this.itemLayout = itemLayout;
        this.sizeText = sizeText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return card;
    }

    @NonNull
    public static JunkItemBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means a required child view was not found.
        missingId: {
            id = R.id.clean_btn;
            // clean_btn is required: if it is absent, bind throws before any other child is
            // checked.
            TextView cleanBtn = ViewBindings.findChildViewById(rootView, id);
            if (cleanBtn == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.item_ll;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.size_tv;
            TextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a MaterialCardView; for a card reached through DataListBinding, the
            // view found under blurred_images_view, files_view or video_files_view must be of that
            // class, or this cast throws ClassCastException.
            return new JunkItemBinding((MaterialCardView) rootView, cleanBtn, icon, itemLayout,
                    sizeText, titleText);
        }
        // Example: a card missing size_tv gives a message naming size_tv, and a DataListBinding
        // caller sees this exception rather than one naming the card's own id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
