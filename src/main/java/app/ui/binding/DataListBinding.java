package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.view.NoDataView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a screen with three junk item cards, each already bound as its own JunkItemBinding.
 * It also holds an empty-state view, a title and a toolbar.
 */
public final class DataListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final JunkItemBinding itemA;

    @NonNull
    public final JunkItemBinding itemB;

    @NonNull
    public final NoDataView emptyView;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final JunkItemBinding itemC;

    /**
     * The three JunkItemBinding arguments fill itemA, itemB and itemC in that order. The third
     * comes last, after the title text.
     */
    public DataListBinding(@NonNull RelativeLayout rootLayout,
            @NonNull LinearLayout contentLayout, @NonNull JunkItemBinding cleanA,
            @NonNull JunkItemBinding cleanB, @NonNull NoDataView emptyView,
            @NonNull AppToolbar toolbar, @NonNull TextView titleText, @NonNull JunkItemBinding cleanC) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.itemA = cleanA;
        this.itemB = cleanB;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.itemC = cleanC;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
