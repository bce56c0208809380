/*
 * Binds an already inflated scan page. bind resolves eight child views by id in a fixed order and
 * hands them to the constructor, which keeps the root plus an icon, a Lottie animation, a ScanView
 * and a toolbar. If any lookup fails, bind throws a NullPointerException naming the first missing
 * id, so layout and binding must agree on every id and type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScanPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final AppToolbar toolbar;

  public ScanPageBinding(@NonNull LinearLayout root, @NonNull RelativeLayout adContainer,
      @NonNull SVGAImageView controlView, @NonNull ConstraintLayout errorLayout,
      @NonNull ImageView iconView, @NonNull LottieAnimationView animationView,
      @NonNull ScanView scanView, @NonNull ShadowLayout shadowLayout,
      @NonNull AppToolbar toolbar) {
    this.root = root;
    this.iconView = iconView;
    this.animationView = animationView;
    this.scanView = scanView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Binds R.layout.fragment_phone_boost_scan, already inflated; the first child not found is
   * named in the exception.
   */
  @NonNull
  public static ScanPageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup breaks out of the block, it identifies the view
    // that was not found.
    int id;
    // Any break skips the return and falls through to the exception. The constructor is reached
    // only when all eight lookups succeed.
    missingId: {
      // ViewBindings.findChildViewById searches the views under rootView. The lookups run in this
      // order, so if both icon_iv and toolbar are missing, only icon_iv is reported.
      id = R.id.ad_loading_layout;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_loading_svga_iv;
      SVGAImageView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      // The view under cl_anim is passed into the errorLayout parameter. It is checked for
      // presence, but no field keeps it.
      id = R.id.cl_anim;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.scan_view;
      ScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      // The sh_icon ShadowLayout must be present, even though the binding keeps no field for it.
      id = R.id.sh_icon;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ScanPageBinding((LinearLayout) rootView, adContainer, controlView, errorLayout,
          iconView, animationView, scanView, shadowLayout, toolbar);
    }
    // getResourceName gives the full package:id/entry name, so a missing scan_view produces a
    // message ending in id/scan_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
