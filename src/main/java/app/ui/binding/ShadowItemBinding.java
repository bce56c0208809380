package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ShadowLayout root with a title and an icon.
 */
public final class ShadowItemBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  /**
   * Arguments map one to one onto fields, and the root is the ShadowLayout itself.
   */
  public ShadowItemBinding(@NonNull ShadowLayout root, @NonNull TextView titleText,
      @NonNull ImageView iconView) {
    this.root = root;
    this.titleText = titleText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
