/*
 * Holds a ShadowLayout card with an icon ImageView, a LinearLayout container and two TextViews;
 * the constructor assigns them and getRoot returns the card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class ShadowCardItemBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Names cross here: icon goes to iconIv, titleText to tipsTv and subtitleText to titleTv;
   * getRoot returns rootView, the first of the two ShadowLayout arguments.
   */
  public ShadowCardItemBinding(@NonNull ShadowLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout container, @NonNull ShadowLayout root, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconIv = icon;
    this.container = container;
    this.tipsTv = titleText;
    this.titleTv = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
