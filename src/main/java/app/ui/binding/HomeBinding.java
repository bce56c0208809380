/*
 * Collects the views of the home screen into public final fields: item views of two custom types,
 * several Lottie animations, two progress bars, a ViewPager, a NestedScrollView, an ad FrameLayout
 * and assorted text, image and layout views. A caller builds it after the layout is inflated,
 * passing every view by position, then reads and updates the views through the fields. getRoot
 * returns the LinearLayout root. Nothing is looked up or checked here, so the object reflects only
 * what the caller passed.
 */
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
  public final ImageView sytaVoBeforeIv;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView sytaVoNextIv;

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
  public final HomeItemView1 mireRiaView;

  @NonNull
  public final HomeItemView1 largeFilesView;

  @NonNull
  public final LinearLayout hasJunk;

  @NonNull
  public final LinearLayout homeSytaVoLinear;

  @NonNull
  public final LinearLayout llMainNotification;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView lottieViewScan;

  @NonNull
  public final ProgressBar memoryPro;

  @NonNull
  public final TextView noJunk;

  @NonNull
  public final TextView protectForTimeUnit;

  @NonNull
  public final HomeItemView1 storageItem;

  @NonNull
  public final LinearLayout llMemory;

  @NonNull
  public final LinearLayout storageContainer;

  @NonNull
  public final HomeItemView1 similarView;

  @NonNull
  public final HomeItemView2 speedTestView;

  @NonNull
  public final ProgressBar storagePro;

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
  public final LinearLayout llTopStart;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView icNoAd;

  @NonNull
  public final ImageView ivHomeBg;

  @NonNull
  public final ImageView ivScanBg;

  @NonNull
  public final ImageView ivToolVip;

  /**
   * Many parameters land in fields whose names differ from the parameter, so arguments must follow
   * this parameter list exactly. Swapping two arguments of the same type still compiles and binds
   * a field to the other view.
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
    this.rootView = rootView;
    this.appItem = appItem;
    this.appListItem = appListItem;
    this.appTitle = appTitle;
    this.bannerItem = bannerItem;
    // bannerIcon is stored as sytaVoBeforeIv and, two lines down, bannerArrow as sytaVoNextIv.
    this.sytaVoBeforeIv = bannerIcon;
    this.bannerTitle = bannerTitle;
    this.sytaVoNextIv = bannerArrow;
    this.content = content;
    this.cleanAnimation = cleanAnimation;
    this.cleanItem = cleanItem;
    this.adContainer = adContainer;
    this.scrollView = scrollView;
    // photoItem and videoItem, both HomeItemView1, fill mireRiaView and largeFilesView. The
    // matching photoContainer and videoContainer fill hasJunk and homeSytaVoLinear, and
    // musicContainer fills llMainNotification.
    this.mireRiaView = photoItem;
    this.largeFilesView = videoItem;
    this.hasJunk = photoContainer;
    this.homeSytaVoLinear = videoContainer;
    this.llMainNotification = musicContainer;
    // scanAnimation goes to lottieView and doneAnimation goes to lottieViewScan.
    this.lottieView = scanAnimation;
    this.lottieViewScan = doneAnimation;
    // scanProgress, scanStatus and scanPercent are stored as memoryPro, noJunk and
    // protectForTimeUnit, so these views are reached through those field names, not the scan
    // names.
    this.memoryPro = scanProgress;
    this.noJunk = scanStatus;
    this.protectForTimeUnit = scanPercent;
    this.storageItem = storageItem;
    this.llMemory = containerLayout;
    this.storageContainer = storageContainer;
    // junkItem and junkListItem fill similarView and speedTestView, and junkProgress fills
    // storagePro. junkSize, junkCount, junkStatus, junkHint and junkAnimation keep their names.
    this.similarView = junkItem;
    this.speedTestView = junkListItem;
    this.storagePro = junkProgress;
    this.junkSize = junkSize;
    this.junkCount = junkCount;
    this.junkStatus = junkStatus;
    this.junkHint = junkHint;
    this.junkAnimation = junkAnimation;
    // toolsContainer becomes llTopStart. The four icon arguments menuIcon, searchIcon,
    // settingsIcon and shareIcon become, in that order, icNoAd, ivHomeBg, ivScanBg and ivToolVip.
    this.llTopStart = toolsContainer;
    this.pager = pager;
    this.icNoAd = menuIcon;
    this.ivHomeBg = searchIcon;
    this.ivScanBg = settingsIcon;
    this.ivToolVip = shareIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
