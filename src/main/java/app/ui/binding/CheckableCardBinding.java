/*
 * Wraps a ShadowLayout card root with its icon ImageView, MaterialCheckBox and title TextView in
 * public final fields; the constructor stores each argument in the field of the same name and
 * getRoot returns the card root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class CheckableCardBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final TextView titleText;

  public CheckableCardBinding(@NonNull ShadowLayout rootView, @NonNull ImageView iconImage,
      @NonNull MaterialCheckBox checkBox, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.checkBox = checkBox;
    this.titleText = titleText;
  }

  /**
   * Returns the ShadowLayout, typed as View as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
