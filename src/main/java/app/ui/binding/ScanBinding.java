package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView;
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a LinearLayout. The field named adView holds an AdLoadingView, and scanView is the
 * ScanView.
 */
public final class ScanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdLoadingView adView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final TextView tvSkip;

  /**
   * The second argument is the AdLoadingView and the third a ConstraintLayout. tvPro comes
   * before tvSkip, and both are TextView, so their order must match the caller's.
   */
  public ScanBinding(@NonNull LinearLayout rootView, @NonNull AdLoadingView adView,
      @NonNull ConstraintLayout clTitle, @NonNull LottieAnimationView lottieView,
      @NonNull ScanView scanView, @NonNull AppToolbar toolbar, @NonNull TextView tvPro,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.adView = adView;
    this.lottieView = lottieView;
    this.scanView = scanView;
    this.toolbar = toolbar;
    this.tvPro = tvPro;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
