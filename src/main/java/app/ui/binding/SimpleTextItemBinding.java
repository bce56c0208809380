/*
 * Holds typed references to a LinearLayout row with a primary and a secondary text view; the views
 * come in through the constructor, since no bind or inflate is defined here, and getRoot returns
 * the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public SimpleTextItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView primaryText, @NonNull TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
