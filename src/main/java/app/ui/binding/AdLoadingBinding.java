/*
 * Holds final references to a RelativeLayout root and five child views (a loading view, a title
 * text, a Lottie animation, an SVGA image view and a toolbar) so callers reach them without id
 * lookups, and exposes the root through the ViewBinding contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.viewbinding.ViewBinding;

public final class AdLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AdLoadingView adLoadingView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final SVGAImageView svgView;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Only assigns fields from the arguments; nothing is looked up or checked here, so the caller
   * must pass views already resolved from the inflated layout.
   */
  public AdLoadingBinding(@NonNull RelativeLayout root, @NonNull AdLoadingView adLoadingView,
      @NonNull TextView titleText, @NonNull LottieAnimationView animationView,
      @NonNull SVGAImageView svgView, @NonNull AppToolbar toolbar, @NonNull TextView versionText) {
    this.root = root;
    this.adLoadingView = adLoadingView;
    this.titleText = titleText;
    this.animationView = animationView;
    this.svgView = svgView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root given to the constructor, the view a host adds to its hierarchy.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
