/*
 * Holds a RelativeLayout screen with an AdLoadingView, a title TextView, a LottieAnimationView, an
 * SVGAImageView, an AppToolbar and a footer TextView; each is set once by the constructor and
 * getRoot returns the root.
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

public final class SvgaAdScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AdLoadingView adView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView footerText;

  /**
   * The last parameter, textView, is stored as footerText; with two TextView parameters, swapping
   * titleText and textView still compiles, so keep their order.
   */
  public SvgaAdScreenBinding(@NonNull RelativeLayout rootView, @NonNull AdLoadingView adView,
      @NonNull TextView titleText, @NonNull LottieAnimationView animationView,
      @NonNull SVGAImageView svgaView, @NonNull AppToolbar toolbar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.adView = adView;
    this.titleText = titleText;
    this.animationView = animationView;
    this.svgaView = svgaView;
    this.toolbar = toolbar;
    this.footerText = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
