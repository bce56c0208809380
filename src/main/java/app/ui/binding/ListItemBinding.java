/*
 * Binds a list row under a LinearLayout root: a name TextView, a value TextView and an
 * AppCompatImageView icon. The constructor takes the icon before the value text, unlike the field
 * order, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final AppCompatImageView iconView;

  public ListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull AppCompatImageView iconView, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.valueText = valueText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
