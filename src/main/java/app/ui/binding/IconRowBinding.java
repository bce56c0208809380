/*
 * Holds a row's RelativeLayout root and its icon ImageView in final fields. The constructor stores
 * both references unchanged, and getRoot returns the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  public IconRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView summary) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
