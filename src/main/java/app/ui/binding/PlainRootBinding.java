package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import j2.a_2;

/**
 * Wraps only a root RelativeLayout, which b returns.
 */
public final class PlainRootBinding implements a_2 {
  @NonNull
  public final RelativeLayout root;

  public PlainRootBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View b() {
    return root;
  }

}
