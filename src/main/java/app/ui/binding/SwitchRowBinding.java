package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Settings row: a title and a summary TextView, with the Switch held inside its own
 * RelativeLayout.
 */
public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout switchContainer;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView summary;

  /**
   * title and summary are both TextViews at opposite ends of the list, so swapping them still
   * compiles.
   */
  public SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull RelativeLayout switchContainer, @NonNull Switch switchView,
      @NonNull TextView summary) {
    this.rootView = rootView;
    this.title = title;
    this.switchContainer = switchContainer;
    this.switchView = switchView;
    this.summary = summary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
