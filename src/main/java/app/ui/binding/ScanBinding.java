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
 * The root is a LinearLayout. The field named linearLayout holds an AdLoadingView, and sv is the
 * ScanView.
 */
public final class ScanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdLoadingView linearLayout;

  @NonNull
  public final LottieAnimationView lavStop;

  @NonNull
  public final ScanView sv;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The second argument is the AdLoadingView and the third a ConstraintLayout. tvContent comes
   * before tvTitle, and both are TextView, so their order must match the caller's.
   */
  public ScanBinding(@NonNull LinearLayout rootView, @NonNull AdLoadingView linearLayout,
      @NonNull ConstraintLayout clTitle, @NonNull LottieAnimationView lavStop,
      @NonNull ScanView sv, @NonNull AppToolbar toolbar, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.lavStop = lavStop;
    this.sv = sv;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
