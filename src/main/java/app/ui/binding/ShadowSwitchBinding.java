/*
 * Binds a row wrapped in a ShadowLayout: an icon, a title, a Switch and two divider views. getRoot
 * is declared to return ShadowLayout, a narrower type than View, so callers get the shadow
 * container without casting.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class ShadowSwitchBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView titleText;

  /**
   * The dividers cross over: the bottomSplit argument is stored in topDivider, and topSplit is
   * stored in bottomDivider.
   */
  public ShadowSwitchBinding(@NonNull ShadowLayout rootView, @NonNull ImageView iconIv,
      @NonNull TextView titleTv, @NonNull Switch switchView, @NonNull View bottomSplit,
      @NonNull View topSplit) {
    this.rootView = rootView;
    this.topDivider = bottomSplit;
    this.iconView = iconIv;
    this.bottomDivider = topSplit;
    this.switchView = switchView;
    this.titleText = titleTv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }
}
