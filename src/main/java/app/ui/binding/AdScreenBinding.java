/*
 * Groups the views of an ad-loading screen into public final fields: an AdLoadingView, two
 * TextViews, a Lottie loading animation and an AppToolbar. getRoot returns the RelativeLayout root
 * that a caller attaches.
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

public final class AdScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AdLoadingView adLoadingView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Parameter names and field names cross over here: the footerText argument is stored in
   * messageText and the last TextView, loadingText, is stored in footerText. Callers must pass
   * views in parameter order, not by field name.
   */
  public AdScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AdLoadingView adLoadingView, @NonNull TextView footerText,
      @NonNull LottieAnimationView scanAnim, @NonNull AppToolbar toolbar,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.adLoadingView = adLoadingView;
    this.messageText = footerText;
    this.footerText = loadingText;
    this.loadingAnimation = scanAnim;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
