package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView;
import com.lihang.ShadowLayout;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root, the icon, the animation, the ScanView and the toolbar.
 */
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

  /**
   * adContainer, controlView, errorLayout and shadowLayout are dropped. The first four arguments
   * follow the same order as in ScanHeaderBinding, with the icon inserted before the animation.
   */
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

}
