/*
 * Exposes a FrameLayout root with a title and a subtitle TextView as public final fields; getRoot
 * returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class FramedTextPairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public FramedTextPairBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImage, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
