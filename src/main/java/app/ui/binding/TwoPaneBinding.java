/*
 * Holds a LinearLayout root and one inner LinearLayout, passed as pane and kept as contentLayout;
 * getRoot returns the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TwoPaneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  public TwoPaneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pane) {
    this.rootView = rootView;
    this.contentLayout = pane;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
