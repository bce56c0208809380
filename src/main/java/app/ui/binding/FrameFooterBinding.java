package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import j2.a_2;

/**
 * Wraps a FrameLayout whose content is described by the nested SizeCardBinding held in footer.
 */
public final class FrameFooterBinding implements a_2 {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SizeCardBinding footer;

  public FrameFooterBinding(@NonNull FrameLayout root, @NonNull SizeCardBinding footer) {
    this.root = root;
    this.footer = footer;
  }

  @Override
  @NonNull
  public View b() {
    return root;
  }

}
