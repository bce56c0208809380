/*
 * Keeps references to a RelativeLayout root, a ShapeableImageView icon and two text labels for one
 * item layout. The caller supplies every view to the constructor, since there is no inflate or
 * bind method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView appIconIv;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView availableTimeTv;

  /**
   * The title argument is stored as availableTimeTv and appIcon as appIconIv; subtitle keeps its
   * name.
   */
  public AvatarCardBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView appIcon,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.appIconIv = appIcon;
    this.subtitle = subtitle;
    this.availableTimeTv = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
