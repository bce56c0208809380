/*
 * Inflates or binds a RelativeLayout screen and gathers its views, including three nested
 * JunkItemBinding cards, into one object. inflate builds the tree against parent, optionally adds
 * it, and hands it to bind. bind looks up each required child in a fixed order and, for the three
 * card ids, binds the found view again through JunkItemBinding.bind so each card's own children
 * are resolved too. The first absent id ends the walk with an exception; otherwise the constructor
 * stores every view and getRoot returns the RelativeLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.view.NoDataView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DataListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout appHasView;

    @NonNull
    public final JunkItemBinding blurredImagesView;

    @NonNull
    public final JunkItemBinding filesView;

    @NonNull
    public final NoDataView noDataView;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView tvTotalSize;

    @NonNull
    public final JunkItemBinding videoFilesView;

    public DataListBinding(@NonNull RelativeLayout rootLayout,
            @NonNull LinearLayout contentLayout, @NonNull JunkItemBinding cleanA,
            @NonNull JunkItemBinding cleanB, @NonNull NoDataView emptyView,
            @NonNull AppToolbar toolbar, @NonNull TextView titleText, @NonNull JunkItemBinding cleanC) {
        this.rootLayout = rootLayout;
        // appHasView, noDataView and tvTotalSize receive the arguments named contentLayout,
        // emptyView and titleText respectively.
        this.appHasView = contentLayout;
        // The cards map by position: cleanA is the blurred_images_view card, cleanB the files_view
        // card, and cleanC, the last argument, the video_files_view card; all three share one
        // type, so a swapped call still compiles.
        this.blurredImagesView = cleanA;
        this.filesView = cleanB;
        this.noDataView = emptyView;
        this.toolbar = toolbar;
        this.tvTotalSize = titleText;
        this.videoFilesView = cleanC;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates R.layout.fragment_app_clean_scanned (the scanned social-app folders: three junk item
     * cards, each bound from its included layout) and resolves its children by id; the first child
     * not found is named in the exception. If attachToParent is true, parent must not be null.
     */
    @NonNull
    public static DataListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_app_clean_scanned, parent, false);
        // addView without an index places the view after any children parent already has.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DataListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_has_view;
            LinearLayout appHasView = ViewBindings.findChildViewById(rootView, id);
            if (appHasView == null) {
                break missingId;
            }

            id = R.id.blurred_images_view;
            View cleanAView = ViewBindings.findChildViewById(rootView, id);
            if (cleanAView == null) {
                break missingId;
            }
            // JunkItemBinding.bind can throw its own missing-view exception naming the card's
            // inner id, such as size_tv, rather than blurred_images_view, and it needs the found
            // view to be a MaterialCardView.
            JunkItemBinding cleanA = JunkItemBinding.bind(cleanAView);

            id = R.id.files_view;
            View cleanBView = ViewBindings.findChildViewById(rootView, id);
            if (cleanBView == null) {
                break missingId;
            }
            // Each card is bound straight after its lookup, so if the files_view card lacks one of
            // its children and tv_total_size is also absent, the card's inner id is the one
            // reported.
            JunkItemBinding cleanB = JunkItemBinding.bind(cleanBView);

            id = R.id.no_data_view;
            NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
            if (noDataView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_total_size;
            TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalSize == null) {
                break missingId;
            }

            id = R.id.video_files_view;
            View cleanCView = ViewBindings.findChildViewById(rootView, id);
            if (cleanCView == null) {
                break missingId;
            }
            // video_files_view is looked up last, after the toolbar and tv_total_size, which
            // matches its place as the final constructor argument.
            JunkItemBinding cleanC = JunkItemBinding.bind(cleanCView);

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new DataListBinding((RelativeLayout) rootView, appHasView, cleanA, cleanB,
                    noDataView, toolbar, tvTotalSize, cleanC);
        }
        // The nested JunkItemBinding.bind calls throw on their own and never change id, so the
        // name built here is one of this method's own lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
