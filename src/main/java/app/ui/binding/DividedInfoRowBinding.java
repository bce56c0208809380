/*
 * Holds a ConstraintLayout row's views: an icon and an arrow ImageView, top and bottom divider
 * Views, left and right LinearLayouts and two TextViews. The constructor assigns them and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DividedInfoRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The last two parameters cross over: rightText is stored as titleText and leftText as
   * subtitleText, so callers pass the right text before the left.
   */
  public DividedInfoRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull View dividerTop,
      @NonNull View dividerBottom, @NonNull ImageView arrowImage, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView rightText,
      @NonNull TextView leftText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.arrowImage = arrowImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = rightText;
    this.subtitleText = leftText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
