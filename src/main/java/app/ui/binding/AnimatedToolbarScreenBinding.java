/*
 * Bundles already-found views of one screen, a RelativeLayout root, an icon ImageView, a
 * LottieAnimationView, a title TextView and an AppToolbar, into public final fields so callers
 * read them without repeated lookups; getRoot returns the root given to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;

import androidx.viewbinding.ViewBinding;

public final class AnimatedToolbarScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppToolbar toolbar;

  public AnimatedToolbarScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView iconImage,
      @NonNull LinearLayout animationLayout, @NonNull LottieAnimationView animationView,
      @NonNull TextView titleText, @NonNull RelativeLayout root, @NonNull TextView subtitleText,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.animationView = animationView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
