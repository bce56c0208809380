/*
 * Holds the views of a list screen under a RelativeLayout root: a FrameLayout, an ImageView, a
 * LottieAnimationView, a title TextView, a LinearLayout, a RecyclerView and a footer TextView. The
 * constructor assigns them and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class MainListScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView footerBackground;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView footerText;

  /**
   * The iconImage argument is stored as footerBackground; the second RelativeLayout argument,
   * root, is separate from rootView, and only rootView is what getRoot returns.
   */
  public MainListScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView iconImage,
      @NonNull LottieAnimationView animationView, @NonNull TextView titleText,
      @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout root, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.footerBackground = iconImage;
    this.animationView = animationView;
    this.titleText = titleText;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
