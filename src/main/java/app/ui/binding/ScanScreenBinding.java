package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView;
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Scan screen rooted in a LinearLayout, exposing the ad-loading cover, the animation header with
 * its Lottie view, the ScanView and the toolbar. Fields are final, so rebinding after
 * re-inflation means building a new instance.
 */
public final class ScanScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdLoadingView loadingLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final AppToolbar toolbar;

  public ScanScreenBinding(@NonNull LinearLayout rootView, @NonNull AdLoadingView adContainer,
      @NonNull ConstraintLayout contentContainer, @NonNull LottieAnimationView animationView,
      @NonNull ScanView scanView, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.loadingLayout = adContainer;
    this.headerLayout = contentContainer;
    this.lottieView = animationView;
    this.scanView = scanView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the similar-photos scan page (fragment_similar_image_scanning), which has the same
   * views as the image-compression scan page.
   */
  @NonNull
  public static ScanScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_similar_image_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_loading_layout;
      AdLoadingView adLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLoadingLayout == null) {
        break missingId;
      }

      id = R.id.cl_anim;
      ConstraintLayout clAnim = ViewBindings.findChildViewById(rootView, id);
      if (clAnim == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.scan_view;
      ScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ScanScreenBinding((LinearLayout) rootView, adLoadingLayout, clAnim, lottieView,
          scanView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
