/*
 * Wraps a single RelativeLayout as a ViewBinding with no child references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PlainRootBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * No other views are exposed, so callers needing children must look them up on root.
   */
  public PlainRootBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
