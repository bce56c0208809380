/*
 * Binds a card holding a Lottie animation and a size TextView in a LinearLayout. The static bind
 * method takes an already inflated root and uses that same root as contentLayout. It then looks up
 * the two children by ID and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SizeCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LottieAnimationView sizeAnimation;

  @NonNull
  public final TextView sizeText;

  public SizeCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvCleanSize) {
    this.rootView = rootView;
    this.contentLayout = llContent;
    this.sizeAnimation = lottieView;
    this.sizeText = tvCleanSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout, because it is cast and stored as both rootView and
   * contentLayout, which end up as the same object. A root of another type throws
   * ClassCastException before any lookup.
   */
  @NonNull
  public static SizeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout contentLayout = (LinearLayout) rootView;

      // A null from ViewBindings.findChildViewById for either ID leaves the block with id still set to that ID, which the
      // exception below then names.
      id = R.id.lottie_view;
      LottieAnimationView sizeAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (sizeAnimation == null) {
        break missingId;
      }

      id = R.id.tv_clean_size;
      TextView sizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      return new SizeCardBinding((LinearLayout) rootView, contentLayout, sizeAnimation, sizeText);
    }
    // getResourceName gives the full resource name. For example, the message ends in
    // id/lottie_view when the animation child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
