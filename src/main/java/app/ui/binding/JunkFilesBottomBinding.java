/*
 * Inflates layout_junk_files_bottom and wraps its LinearLayout root, the only view this binding
 * exposes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class JunkFilesBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public JunkFilesBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkFilesBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from parent, then adds the view by hand
    // when attachToParent is true; parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_junk_files_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    Objects.requireNonNull(root, "rootView");

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    LinearLayout rootView = (LinearLayout) root;

    return new JunkFilesBottomBinding(rootView);
  }

}
