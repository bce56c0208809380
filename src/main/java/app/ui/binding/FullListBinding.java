/*
 * Binds an already inflated list section whose root is a LinearLayout, exposing its indicator
 * icon, title row, RecyclerView, size label, title and divider. bind looks up each child id in a
 * fixed order and throws on the first one absent. The root view is used twice, as rootLayout and
 * as contentLayout. No inflate is defined, so the caller inflates the layout and passes its root
 * to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FullListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView indicatorIcon;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView listSizeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    public FullListBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView indicatorIcon,
            @NonNull LinearLayout contentLayout, @NonNull LinearLayout titleLayout,
            @NonNull RecyclerView listView, @NonNull TextView listSizeText,
            @NonNull TextView titleText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.indicatorIcon = indicatorIcon;
        this.contentLayout = contentLayout;
        this.titleLayout = titleLayout;
        this.listView = listView;
        this.listSizeText = listSizeText;
        this.titleText = titleText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FullListBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means a required child view was not found.
        missingId: {
            id = R.id.iv_indicate;
            ImageView indicatorIcon = ViewBindings.findChildViewById(rootView, id);
            if (indicatorIcon == null) {
                break missingId;
            }

            // The root itself serves as contentLayout; findChildViewById only searches below the
            // root and could not return it, so the cast is made directly. This cast runs after the
            // iv_indicate lookup, so a root that is not a LinearLayout throws ClassCastException
            // only once iv_indicate has been found.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.ll_title;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.rv_full_list;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.tv_list_size;
            TextView listSizeText = ViewBindings.findChildViewById(rootView, id);
            if (listSizeText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_div;
            // view_div is fetched as a plain View, so any view class with that id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The same rootView reference goes in for both rootLayout and contentLayout, so
            // changes through either field act on one view.
            return new FullListBinding((LinearLayout) rootView, indicatorIcon, contentLayout,
                    titleLayout, listView, listSizeText, titleText, divider);
        }
        // Example: with iv_indicate and ll_title present but rv_full_list absent, id is
        // R.id.rv_full_list here, and tv_list_size, tv_title and view_div are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
