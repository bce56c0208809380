/*
 * Keeps a LinearLayout row's views, a ShapeableImageView, two TextViews, an ImageView and an inner
 * LinearLayout, as public final fields filled once by the constructor; getRoot returns the row
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView apkIconIv;

  @NonNull
  public final TextView apkNameTv;

  @NonNull
  public final TextView apkSizeTv;

  @NonNull
  public final ImageView checkStatusIv;

  @NonNull
  public final LinearLayout ll;

  /**
   * Argument names differ from field names: avatarImage goes to apkIconIv, titleText to apkNameTv,
   * subtitleText to apkSizeTv, iconImage to checkStatusIv and footerLayout to ll, so pass views in
   * this parameter order.
   */
  public AvatarRowBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView iconImage,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.apkIconIv = avatarImage;
    this.apkNameTv = titleText;
    this.apkSizeTv = subtitleText;
    this.checkStatusIv = iconImage;
    this.ll = footerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
