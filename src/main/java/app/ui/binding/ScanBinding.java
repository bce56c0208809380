/*
 * Holds a LinearLayout root for a scanning screen, with an AdLoadingView, a Lottie animation, a
 * ScanView, the toolbar and two text labels. The caller finds each view and hands it to the
 * constructor, which keeps six of the eight.
 */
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
   * clTitle is accepted but not stored. linearLayout is the AdLoadingView kept as adView. lavStop
   * becomes lottieView, sv scanView, tvContent tvPro and tvTitle tvSkip.
   */
  public ScanBinding(@NonNull LinearLayout rootView, @NonNull AdLoadingView linearLayout,
      @NonNull ConstraintLayout clTitle, @NonNull LottieAnimationView lavStop,
      @NonNull ScanView sv, @NonNull AppToolbar toolbar, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adView = linearLayout;
    this.lottieView = lavStop;
    this.scanView = sv;
    this.toolbar = toolbar;
    this.tvPro = tvContent;
    this.tvSkip = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
