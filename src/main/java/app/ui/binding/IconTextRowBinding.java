/*
 * Holds a RelativeLayout row with an icon ImageView and two TextViews as public final fields;
 * getRoot returns the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class IconTextRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvRedTips;

  /**
   * Parameter and field names cross: the textView argument becomes titleText and the titleText
   * argument becomes tvRedTips.
   */
  public IconTextRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView textView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = textView;
    this.tvRedTips = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
