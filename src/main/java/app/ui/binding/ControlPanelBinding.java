/*
 * References the views of a panel layout under a RelativeLayout root: back and close ImageButtons,
 * a FrameLayout, a hero image and two text labels. The caller builds it from views it has already
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ControlPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Parameter order differs from field order: frameLayout comes before closeButton and heroImage
   * comes last. Arguments of the same type, such as the two ImageButtons or the two TextViews,
   * must be passed in exactly this order.
   */
  public ControlPanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull FrameLayout frameLayout, @NonNull ImageButton closeButton,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView heroImage) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.frameLayout = frameLayout;
    this.closeButton = closeButton;
    this.subtitle = subtitle;
    this.title = title;
    this.heroImage = heroImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
