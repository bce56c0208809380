/*
 * Holds a LinearLayout row's views, two ImageViews, two TextViews and a side RelativeLayout, as
 * public final fields set once; getRoot returns the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ImageRowSideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView checkBtn;

  @NonNull
  public final ImageView indicateIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView sizeTv;

  /**
   * Mapping from parameters to fields: imageView to checkBtn, arrowImage to indicateIv, titleText
   * to nameTv, sideLayout to rl and sideText to sizeTv.
   */
  public ImageRowSideBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView arrowImage, @NonNull TextView titleText,
      @NonNull RelativeLayout sideLayout, @NonNull TextView sideText) {
    this.rootView = rootView;
    this.checkBtn = imageView;
    this.indicateIv = arrowImage;
    this.nameTv = titleText;
    this.rl = sideLayout;
    this.sizeTv = sideText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
