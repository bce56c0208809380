package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

import j2.a_2;

/**
 * A single TextView inside a ShadowLayout root. b() returns the ShadowLayout, not the text view.
 */
public final class ShadowTextBinding implements a_2 {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final TextView itemTextView;

  public ShadowTextBinding(@NonNull ShadowLayout rootView, @NonNull TextView itemTextView) {
    this.rootView = rootView;
    this.itemTextView = itemTextView;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }
}
