/*
 * Wraps a single TextView in a ShadowLayout root. The constructor stores itemTextView as
 * labelText, and getRoot returns the root as a plain View, unlike ShadowSwitchBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class ShadowTextBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final TextView labelText;

  public ShadowTextBinding(@NonNull ShadowLayout rootView, @NonNull TextView itemTextView) {
    this.rootView = rootView;
    this.labelText = itemTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
