/*
 * Binds a row with a Switch inside a RelativeLayout container and two TextViews under a
 * LinearLayout root. Names cross over in the constructor: the title argument is stored in
 * contentTv and the summary argument in titleTv, so callers must pass views by position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RelativeLayout llSwitchBtn;

  @NonNull
  public final Switch switchBtn;

  @NonNull
  public final TextView titleTv;

  public SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull RelativeLayout switchContainer, @NonNull Switch switchView,
      @NonNull TextView summary) {
    this.rootView = rootView;
    this.contentTv = title;
    this.llSwitchBtn = switchContainer;
    this.switchBtn = switchView;
    this.titleTv = summary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
