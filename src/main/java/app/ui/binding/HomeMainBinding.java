package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one layout rooted at a RelativeLayout. All fields are final and set only by
 * the constructor.
 */
public final class HomeMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LottieAnimationView animationOne;

  @NonNull
  public final LottieAnimationView animationTwo;

  @NonNull
  public final LottieAnimationView animationThree;

  @NonNull
  public final RelativeLayout sectionOne;

  @NonNull
  public final RelativeLayout sectionTwo;

  @NonNull
  public final RelativeLayout sectionThree;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * syncIcon and bodyText are taken but dropped. The other eleven arguments are stored under their
   * own names. The three animations share one type, as do the three sections, so the compiler does
   * not catch a swap within either group.
   */
  public HomeMainBinding(@NonNull RelativeLayout root, @NonNull ImageButton backButton,
      @NonNull FrameLayout contentFrame, @NonNull ImageView syncIcon,
      @NonNull LottieAnimationView animationOne, @NonNull LottieAnimationView animationTwo,
      @NonNull LottieAnimationView animationThree, @NonNull RelativeLayout sectionOne,
      @NonNull RelativeLayout sectionTwo, @NonNull RelativeLayout sectionThree,
      @NonNull TextView bodyText, @NonNull AppToolbar toolbar, @NonNull TextView titleText) {
    this.root = root;
    this.backButton = backButton;
    this.contentFrame = contentFrame;
    this.animationOne = animationOne;
    this.animationTwo = animationTwo;
    this.animationThree = animationThree;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Returns the RelativeLayout root, not any of the sections.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
