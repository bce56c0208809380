/*
 * Binds a settings screen made of two ClockSettingItem rows and an AppToolbar inside a
 * LinearLayout root. The constructor takes firstItem and secondItem in that order and stores them
 * as firstSetting and secondSetting, and getRoot returns the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockSettingItem;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClockSettingItem firstSetting;

  @NonNull
  public final ClockSettingItem secondSetting;

  @NonNull
  public final AppToolbar toolbar;

  public SettingsBinding(@NonNull LinearLayout rootView, @NonNull ClockSettingItem firstItem,
      @NonNull ClockSettingItem secondItem, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.firstSetting = firstItem;
    this.secondSetting = secondItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
