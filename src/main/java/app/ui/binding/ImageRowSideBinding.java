package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Row under a LinearLayout with a leading image, an arrow, a title, and a side RelativeLayout
 * holding sideText. imageView and arrowImage share a type, so only argument order tells them
 * apart.
 */
public final class ImageRowSideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout sideLayout;

  @NonNull
  public final TextView sideText;

  public ImageRowSideBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView arrowImage, @NonNull TextView titleText,
      @NonNull RelativeLayout sideLayout, @NonNull TextView sideText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.arrowImage = arrowImage;
    this.titleText = titleText;
    this.sideLayout = sideLayout;
    this.sideText = sideText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
