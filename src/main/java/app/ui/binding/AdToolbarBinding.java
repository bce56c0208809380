/*
 * Holds direct references to the views of one screen layout under a RelativeLayout root. Through
 * it, callers reach a Lottie animation, an SVGA animation, the toolbar and two text labels without
 * repeated id lookups. There is no inflate or bind method, so the caller finds each view and
 * passes it to the constructor, which only stores it.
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

public final class AdToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView animationView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Arguments map to fields by position, not by name: tvTitle becomes titleText, tvValue becomes
   * messageText, lavStop becomes lottieView and animationNotice becomes animationView.
   * adLoadingView is accepted but kept in no field.
   */
  public AdToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull AdLoadingView adLoadingView, @NonNull TextView tvTitle,
      @NonNull LottieAnimationView lavStop, @NonNull SVGAImageView animationNotice,
      @NonNull AppToolbar toolbar, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.animationView = animationNotice;
    this.lottieView = lavStop;
    this.toolbar = toolbar;
    this.titleText = tvTitle;
    this.messageText = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
