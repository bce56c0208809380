/*
 * Wraps a single PhotoItemView that is itself the root; with no child fields, getRoot returns that
 * same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.image.view.PhotoItemView;

import androidx.viewbinding.ViewBinding;

public final class PhotoItemBinding implements ViewBinding {
    @NonNull
    public final PhotoItemView rootView;

    public PhotoItemBinding(@NonNull PhotoItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
