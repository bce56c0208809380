/*
 * Holds only a root View, of any View type, and returns it from getRoot for callers that need just
 * the top-level view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SpacerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public SpacerBinding(@NonNull View rootView, @NonNull TextView summary) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
