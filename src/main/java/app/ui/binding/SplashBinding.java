/*
 * Inflates R.layout.activity_splash with no parent, then checks for three required children: a
 * content LinearLayout, a Lottie animation and a ProgressBar. Only when all three are found is the
 * binding built. A missing child stops construction with an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar progressBar;

  public SplashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHaveAds,
      @NonNull LottieAnimationView lavBottomBar, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentLayout = llHaveAds;
    this.lottieView = lavBottomBar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent parameter, so the root gets no layout parameters from a container, and
   * attaching it is left to the caller.
   */
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_splash, null, false);

    int id;
    missingId: {
      // Lookups run in this order, so if several ids are missing, only ll_have_ads, the first, is
      // reported.
      id = R.id.ll_have_ads;
      LinearLayout llHaveAds = ViewBindings.findChildViewById(root, id);
      if (llHaveAds == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lavBottomBar = ViewBindings.findChildViewById(root, id);
      if (lavBottomBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The view found under lottie_view becomes
      // lottieView, and llHaveAds becomes contentLayout.
      return new SplashBinding((LinearLayout) root, llHaveAds, lavBottomBar, progressBar);
    }
    // id still holds the id whose lookup failed; getResourceName gives its full name for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
