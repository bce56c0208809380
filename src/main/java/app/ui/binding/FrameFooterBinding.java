/*
 * Wraps a FrameLayout root together with a nested SizeCardBinding, so the footer's own views are
 * reached as footer fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * A separate binding object. Its getRoot is the footer's view, not this root.
   */
  @NonNull
  public final SizeCardBinding footer;

  public FrameFooterBinding(@NonNull FrameLayout root, @NonNull SizeCardBinding footer) {
    this.root = root;
    this.footer = footer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
