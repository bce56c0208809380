package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import j2.a_2;

/**
 * The root is a plain View, not a ViewGroup, and b() returns it unchanged.
 */
public final class SpacerBinding implements a_2 {
  @NonNull
  public final View rootView;

  public SpacerBinding(@NonNull View rootView, @NonNull TextView summary) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }
}
