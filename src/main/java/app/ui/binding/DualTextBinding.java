/*
 * Exposes a LinearLayout root and two TextViews as final fields, with the root returned by
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class DualTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * The image view sits third in the parameter list, between the two texts, so positional callers
   * must keep that order. Only the root and the two texts are assigned to fields.
   */
  public DualTextBinding(@NonNull LinearLayout root, @NonNull TextView firstText,
      @NonNull AppCompatImageView imageView, @NonNull TextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
