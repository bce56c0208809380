/*
 * Holds a ConstraintLayout root and three text labels of a small card; the caller passes the views
 * in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class InfoCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  /**
   * ivIcon and tvLabel are not stored; subtitle is stored as tvAllow, while title and value keep
   * their names.
   */
  public InfoCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView value,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvAllow = subtitle;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
