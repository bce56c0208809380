/*
 * Binds an already inflated scanning panel. bind looks up its three child views in order and wraps
 * them with the root, or throws naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The scanning panel of the junk scan screen (R.layout.layout_junk_scanning): the scan animation,
 * the progress panel and the last category row that slides in.
 */
public final class ItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final TextView slideView;

  public ItemBinding(@NonNull LinearLayout container, @NonNull LottieAnimationView lottieView,
      @NonNull ScanView scanView, @NonNull TextView slideView) {
    this.container = container;
    this.lottieView = lottieView;
    this.scanView = scanView;
    this.slideView = slideView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return container;
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break reports that view; a missing slide_view means
    // the first two were found.
    int id;
    missingId: {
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

      id = R.id.slide_view;
      TextView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      // The cast needs the passed view to be a LinearLayout, which getRoot then returns as
      // container; any other type throws ClassCastException.
      return new ItemBinding((LinearLayout) rootView, lottieView, scanView, slideView);
    }
    // The message carries the ID's full resource name, for example the name of scan_view when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
