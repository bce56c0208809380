/*
 * Builds a binding for a header layout whose root is a ShadowLayout holding one Switch. inflate
 * creates the view, optionally attaches it, and resolves the switch by id, failing at once if it
 * is absent. The switch is exposed as switchButton, and getRoot returns the ShadowLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.lihang.ShadowLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding class for view R.layout.layout_notify_app_top_header. */
public final class NotifyAppHeaderBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout root;

  @NonNull
  public final Switch switchButton;

  public NotifyAppHeaderBinding(@NonNull ShadowLayout root, @NonNull Switch switchButton) {
    this.root = root;
    this.switchButton = switchButton;
  }

  /**
   * When attachToParent is true, parent must not be null. The view is added before the lookup, so
   * a failing lookup still leaves it attached.
   */
  @NonNull
  public static NotifyAppHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size root from parent's layout
    // params without adding it. Adding is done explicitly just below.
    View view = inflater.inflate(R.layout.layout_notify_app_top_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // A null result means no view with this id exists under the inflated root.
    Switch switchButton = (Switch) ViewBindings.findChildViewById(view, R.id.switch_btn);
    if (switchButton == null) {
      String missingId = view.getResources().getResourceName(R.id.switch_btn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The inflated root must be a ShadowLayout, or this cast throws ClassCastException.
    return new NotifyAppHeaderBinding((ShadowLayout) view, switchButton);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
