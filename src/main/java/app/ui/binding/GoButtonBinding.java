/*
 * Binds a layout whose root RelativeLayout contains a TextView with id tv_go: bind casts the given
 * view, looks up that child, and stores the same root both as rootView and as rlNoPerTips.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlNoPerTips;

  public GoButtonBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout goLayout,
      @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.rlNoPerTips = goLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoButtonBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view passed in is not a RelativeLayout.
    RelativeLayout goLayout = (RelativeLayout) rootView;

    TextView tvGo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_go);
    // A missing tv_go child fails fast, with its resource name in the message, instead of
    // returning a binding.
    if (tvGo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_go)));
    }

    return new GoButtonBinding(goLayout, goLayout, tvGo);
  }

}
