/*
 * Binds two TextViews, title and summary, inside a FrameLayout root. The constructor stores each
 * under the name it was passed with, and getRoot returns the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView summary;

  public TextPairBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull TextView summary) {
    this.rootView = rootView;
    this.title = title;
    this.summary = summary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
