/*
 * Holds a generic View root, a plain ImageView, a ShapeableImageView, a ShadowLayout and a title
 * TextView as final fields, with getRoot returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.lihang.ShadowLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root is typed as View rather than a specific layout class, so callers cannot rely on
 * layout-specific methods through this field.
 */
public final class ShapedCardBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The final argument, versionText, is stored as titleText. The topSpace RelativeLayout is
   * accepted but not kept.
   */
  public ShapedCardBinding(@NonNull View root, @NonNull ImageView iconView,
      @NonNull ShapeableImageView imageView, @NonNull ShadowLayout shadowLayout,
      @NonNull RelativeLayout topSpace, @NonNull TextView versionText) {
    this.root = root;
    this.iconView = iconView;
    this.imageView = imageView;
    this.shadowLayout = shadowLayout;
    this.titleText = versionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
