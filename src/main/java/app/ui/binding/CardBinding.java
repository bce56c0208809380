/*
 * Wraps a CardView root with its icon and title label; the constructor takes five views and keeps
 * three.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * imageView and summary are accepted but held in no field, so they cannot be reached through
   * this binding. icon becomes iconImage and tvTitle becomes titleText.
   */
  public CardBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull ImageView imageView, @NonNull TextView tvTitle, @NonNull TextView summary) {
    this.rootView = rootView;
    this.iconImage = icon;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
