/*
 * Groups the views of a screen with two Lottie animations, a message TextView and an AppToolbar
 * into public final fields, so code that shows the screen reaches each view directly; getRoot
 * returns the RelativeLayout root that a caller attaches.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView;

import androidx.viewbinding.ViewBinding;

public final class AdLottieBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView firstAnimation;

  @NonNull
  public final LottieAnimationView secondAnimation;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Arguments are stored as given, with no lookup or check: the first Lottie view becomes
   * firstAnimation, the second becomes secondAnimation, and pleaseNotActivity becomes messageText.
   */
  public AdLottieBinding(@NonNull RelativeLayout rootView,
      @NonNull AdLoadingView adLoadingView, @NonNull LottieAnimationView lottie,
      @NonNull LottieAnimationView lottie2, @NonNull AppToolbar toolbar,
      @NonNull TextView pleaseNotActivity) {
    this.rootView = rootView;
    this.firstAnimation = lottie;
    this.secondAnimation = lottie2;
    this.toolbar = toolbar;
    this.messageText = pleaseNotActivity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
