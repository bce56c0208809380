package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.home.home.HomeItemView1;
import com.mireria.cleanup.filecleaner.junk.clean.home.home.HomeItemView2;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the home screen's views as fields, so callers can reach them without looking anything up.
 * Every field is final and marked non-null, so each one is set exactly once, in the constructor,
 * and is never reassigned.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HomeItemView1 appItem;

  @NonNull
  public final HomeItemView2 appListItem;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final HomeItemView1 bannerItem;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView bannerArrow;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LottieAnimationView cleanAnimation;

  @NonNull
  public final HomeItemView2 cleanItem;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HomeItemView1 photoItem;

  @NonNull
  public final HomeItemView1 videoItem;

  @NonNull
  public final LinearLayout photoContainer;

  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final LinearLayout musicContainer;

  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final LottieAnimationView doneAnimation;

  @NonNull
  public final ProgressBar scanProgress;

  @NonNull
  public final TextView scanStatus;

  @NonNull
  public final TextView scanPercent;

  @NonNull
  public final HomeItemView1 storageItem;

  @NonNull
  public final LinearLayout storageContainer;

  @NonNull
  public final HomeItemView1 junkItem;

  @NonNull
  public final HomeItemView2 junkListItem;

  @NonNull
  public final ProgressBar junkProgress;

  @NonNull
  public final TextView junkSize;

  @NonNull
  public final TextView junkCount;

  @NonNull
  public final TextView junkStatus;

  @NonNull
  public final TextView junkHint;

  @NonNull
  public final LottieAnimationView junkAnimation;

  @NonNull
  public final LinearLayout toolsContainer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Arguments are matched by position, not by name, and their order differs from the field order.
   * For example, bannerIcon comes before appTitle, and pager sits between the containers and the
   * toolbar icons. Many neighbouring arguments share a type: eight LinearLayouts, nine TextViews,
   * six ImageViews and five LottieAnimationViews. Swapping two of the same type still compiles but
   * binds the wrong view.
   */
  public HomeBinding(@NonNull LinearLayout rootView, @NonNull HomeItemView1 appItem,
      @NonNull ImageView bannerIcon, @NonNull TextView appTitle,
      @NonNull ImageView bannerArrow, @NonNull LottieAnimationView cleanAnimation,
      @NonNull HomeItemView2 appListItem, @NonNull FrameLayout adContainer,
      @NonNull HomeItemView1 bannerItem, @NonNull LinearLayout photoContainer,
      @NonNull LinearLayout videoContainer, @NonNull ViewPager pager,
      @NonNull ImageView menuIcon, @NonNull ImageView searchIcon,
      @NonNull ImageView settingsIcon, @NonNull ImageView shareIcon,
      @NonNull HomeItemView1 photoItem, @NonNull HomeItemView1 videoItem,
      @NonNull LinearLayout musicContainer, @NonNull LinearLayout containerLayout,
      @NonNull LinearLayout storageContainer, @NonNull LinearLayout wrapperLayout,
      @NonNull LinearLayout toolsContainer, @NonNull LottieAnimationView scanAnimation,
      @NonNull LottieAnimationView animationView, @NonNull LottieAnimationView doneAnimation,
      @NonNull ProgressBar scanProgress, @NonNull TextView bannerTitle,
      @NonNull TextView scanStatus, @NonNull HomeItemView1 storageItem,
      @NonNull HomeItemView2 cleanItem, @NonNull TextView scanPercent,
      @NonNull ConstraintLayout content, @NonNull NestedScrollView scrollView,
      @NonNull HomeItemView1 junkItem, @NonNull HomeItemView2 junkListItem,
      @NonNull ProgressBar junkProgress, @NonNull TextView junkSize,
      @NonNull TextView labelView, @NonNull TextView junkCount, @NonNull TextView junkStatus,
      @NonNull TextView junkHint, @NonNull LottieAnimationView junkAnimation) {
    // Nothing here checks for null. The androidx @NonNull annotations are only checked at build
    // time, so a null passed at run time is stored unchanged.
    this.rootView = rootView;
    this.appItem = appItem;
    this.appListItem = appListItem;
    this.appTitle = appTitle;
    this.bannerItem = bannerItem;
    this.bannerIcon = bannerIcon;
    this.bannerTitle = bannerTitle;
    this.bannerArrow = bannerArrow;
    this.content = content;
    this.cleanAnimation = cleanAnimation;
    this.cleanItem = cleanItem;
    this.adContainer = adContainer;
    this.scrollView = scrollView;
    this.photoItem = photoItem;
    this.videoItem = videoItem;
    this.photoContainer = photoContainer;
    this.videoContainer = videoContainer;
    this.musicContainer = musicContainer;
    this.scanAnimation = scanAnimation;
    this.doneAnimation = doneAnimation;
    this.scanProgress = scanProgress;
    this.scanStatus = scanStatus;
    this.scanPercent = scanPercent;
    this.storageItem = storageItem;
    this.storageContainer = storageContainer;
    this.junkItem = junkItem;
    this.junkListItem = junkListItem;
    this.junkProgress = junkProgress;
    this.junkSize = junkSize;
    this.junkCount = junkCount;
    this.junkStatus = junkStatus;
    this.junkHint = junkHint;
    this.junkAnimation = junkAnimation;
    this.toolsContainer = toolsContainer;
    this.pager = pager;
    this.menuIcon = menuIcon;
    this.searchIcon = searchIcon;
    this.settingsIcon = settingsIcon;
    this.shareIcon = shareIcon;
  }

  /**
   * Returns the rootView field itself, so every call yields the same instance.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
