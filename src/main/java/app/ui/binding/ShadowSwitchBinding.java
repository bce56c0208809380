package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Switch row drawn inside a ShadowLayout root, with a divider view above and another below.
 */
public final class ShadowSwitchBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final View bottomSplit;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final View topSplit;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView titleTv;

  /**
   * bottomSplit comes before topSplit, and both are plain Views. Reversing them compiles but swaps
   * the two dividers.
   */
  public ShadowSwitchBinding(@NonNull ShadowLayout rootView, @NonNull ImageView iconIv,
      @NonNull TextView titleTv, @NonNull Switch switchView, @NonNull View bottomSplit,
      @NonNull View topSplit) {
    this.rootView = rootView;
    this.bottomSplit = bottomSplit;
    this.iconIv = iconIv;
    this.topSplit = topSplit;
    this.switchView = switchView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
