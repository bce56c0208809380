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
  public final HomeItemView1 batteryInfoView;

  @NonNull
  public final HomeItemView2 clockView;

  @NonNull
  public final TextView sytaVoDataIv;

  @NonNull
  public final HomeItemView1 alsaLorView;

  @NonNull
  public final ImageView sytaVoBeforeIv;

  @NonNull
  public final TextView memoryTv;

  @NonNull
  public final ImageView sytaVoNextIv;

  @NonNull
  public final ConstraintLayout rlAnim;

  @NonNull
  public final LottieAnimationView bottomLottieView;

  @NonNull
  public final HomeItemView2 photoView;

  @NonNull
  public final FrameLayout flHomeClean;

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
  public final HomeItemView1 notificationView;

  @NonNull
  public final LinearLayout llMemory;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final HomeItemView1 similarView;

  @NonNull
  public final HomeItemView2 speedTestView;

  @NonNull
  public final ProgressBar storagePro;

  @NonNull
  public final TextView storageTv;

  @NonNull
  public final TextView tvHasJunk;

  @NonNull
  public final TextView tvHasJunkUnit;

  @NonNull
  public final TextView tvTopScan;

  @NonNull
  public final LottieAnimationView upwardGuidanceSvga;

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
   * Arguments are matched by position, not by name, and their order differs from the field order:
   * they follow the ids of fragment_new_home in alphabetical order. Many neighbouring arguments share a type: eight LinearLayouts, nine TextViews,
   * six ImageViews and five LottieAnimationViews. Swapping two of the same type still compiles but
   * binds the wrong view.
   */
  public HomeBinding(@NonNull LinearLayout rootView, @NonNull HomeItemView1 batteryInfoView,
      @NonNull ImageView sytaVoBeforeIv, @NonNull TextView sytaVoDataIv,
      @NonNull ImageView sytaVoNextIv, @NonNull LottieAnimationView bottomLottieView,
      @NonNull HomeItemView2 clockView, @NonNull FrameLayout flHomeClean,
      @NonNull HomeItemView1 alsaLorView, @NonNull LinearLayout hasJunk,
      @NonNull LinearLayout homeSytaVoLinear, @NonNull ViewPager pager,
      @NonNull ImageView icNoAd, @NonNull ImageView ivHomeBg,
      @NonNull ImageView ivScanBg, @NonNull ImageView ivToolVip,
      @NonNull HomeItemView1 mireRiaView, @NonNull HomeItemView1 largeFilesView,
      @NonNull LinearLayout llMainNotification, @NonNull LinearLayout llMemory,
      @NonNull LinearLayout llStorage, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTopStart, @NonNull LottieAnimationView lottieView,
      @NonNull LottieAnimationView lottieViewClick, @NonNull LottieAnimationView lottieViewScan,
      @NonNull ProgressBar memoryPro, @NonNull TextView memoryTv,
      @NonNull TextView noJunk, @NonNull HomeItemView1 notificationView,
      @NonNull HomeItemView2 photoView, @NonNull TextView protectForTimeUnit,
      @NonNull ConstraintLayout rlAnim, @NonNull NestedScrollView scrollView,
      @NonNull HomeItemView1 similarView, @NonNull HomeItemView2 speedTestView,
      @NonNull ProgressBar storagePro, @NonNull TextView storageTv,
      @NonNull TextView titleTv, @NonNull TextView tvHasJunk, @NonNull TextView tvHasJunkUnit,
      @NonNull TextView tvTopScan, @NonNull LottieAnimationView upwardGuidanceSvga) {
    // Nothing here checks for null. The androidx @NonNull annotations are only checked at build
    // time, so a null passed at run time is stored unchanged.
    this.rootView = rootView;
    this.batteryInfoView = batteryInfoView;
    this.clockView = clockView;
    this.sytaVoDataIv = sytaVoDataIv;
    this.alsaLorView = alsaLorView;
    this.sytaVoBeforeIv = sytaVoBeforeIv;
    this.memoryTv = memoryTv;
    this.sytaVoNextIv = sytaVoNextIv;
    this.rlAnim = rlAnim;
    this.bottomLottieView = bottomLottieView;
    this.photoView = photoView;
    this.flHomeClean = flHomeClean;
    this.scrollView = scrollView;
    this.mireRiaView = mireRiaView;
    this.largeFilesView = largeFilesView;
    this.hasJunk = hasJunk;
    this.homeSytaVoLinear = homeSytaVoLinear;
    this.llMainNotification = llMainNotification;
    this.lottieView = lottieView;
    this.lottieViewScan = lottieViewScan;
    this.memoryPro = memoryPro;
    this.noJunk = noJunk;
    this.protectForTimeUnit = protectForTimeUnit;
    this.notificationView = notificationView;
    this.llMemory = llMemory;
    this.llStorage = llStorage;
    this.similarView = similarView;
    this.speedTestView = speedTestView;
    this.storagePro = storagePro;
    this.storageTv = storageTv;
    this.tvHasJunk = tvHasJunk;
    this.tvHasJunkUnit = tvHasJunkUnit;
    this.tvTopScan = tvTopScan;
    this.upwardGuidanceSvga = upwardGuidanceSvga;
    this.llTopStart = llTopStart;
    this.pager = pager;
    this.icNoAd = icNoAd;
    this.ivHomeBg = ivHomeBg;
    this.ivScanBg = ivScanBg;
    this.ivToolVip = ivToolVip;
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
