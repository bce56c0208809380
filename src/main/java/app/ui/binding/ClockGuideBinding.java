/*
 * Keeps the root LinearLayout, a guide TextView and a ClockGuideToolbar in final fields; the
 * constructor stores the tvGuide argument as titleText, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockGuideToolbar;

import androidx.viewbinding.ViewBinding;

public final class ClockGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ClockGuideToolbar toolbar;

  public ClockGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGuide,
      @NonNull ClockGuideToolbar toolbar) {
    this.rootView = rootView;
    this.titleText = tvGuide;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
