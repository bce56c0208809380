/*
 * Binds a row made of a leading ImageView, a title TextView and a trailing ImageView under a
 * RelativeLayout root. The constructor stores them as clockBack, clockDate and clockMore in
 * argument order, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView clockBack;

  @NonNull
  public final TextView clockDate;

  @NonNull
  public final ImageView clockMore;

  public ImageRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leadingIcon,
      @NonNull TextView title, @NonNull ImageView trailingIcon) {
    this.rootView = rootView;
    this.clockBack = leadingIcon;
    this.clockDate = title;
    this.clockMore = trailingIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
