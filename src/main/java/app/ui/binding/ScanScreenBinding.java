/*
 * Holds a LinearLayout root with a LottieAnimationView, a ScanView and an AppToolbar as public
 * final fields; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView;
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView;

import androidx.viewbinding.ViewBinding;

public final class ScanScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set from the constructor's animationView argument, so code reading the binding uses
   * lottieView.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * The animationView argument becomes the lottieView field. Arguments must follow the declared
   * order: root, ad container, content container, animation, scan view, toolbar.
   */
  public ScanScreenBinding(@NonNull LinearLayout rootView, @NonNull AdLoadingView adContainer,
      @NonNull ConstraintLayout contentContainer, @NonNull LottieAnimationView animationView,
      @NonNull ScanView scanView, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.lottieView = animationView;
    this.scanView = scanView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
