/*
 * Holds a LinearLayout root, a Lottie animation, a ScanView and a toolbar as final fields for a
 * scan screen. The constructor also accepts a container, an SVGA view and a ConstraintLayout that
 * it does not keep, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.viewbinding.ViewBinding;

public final class ScanHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Only root, animationView, scanView and toolbar are assigned. The other three arguments must
   * still be passed, and they must not be null.
   */
  public ScanHeaderBinding(@NonNull LinearLayout root, @NonNull RelativeLayout adContainer,
      @NonNull SVGAImageView controlView, @NonNull ConstraintLayout errorLayout,
      @NonNull LottieAnimationView animationView, @NonNull ScanView scanView,
      @NonNull AppToolbar toolbar) {
    this.root = root;
    this.animationView = animationView;
    this.scanView = scanView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
