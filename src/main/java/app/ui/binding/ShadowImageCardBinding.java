/*
 * Holds a ShadowLayout card with left and right ImageViews and a title TextView as public final
 * fields; getRoot returns the card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class ShadowImageCardBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView titleText;

  /**
   * Two ShadowLayout arguments come first; only the first, rootView, is what getRoot returns.
   */
  public ShadowImageCardBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout root, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
