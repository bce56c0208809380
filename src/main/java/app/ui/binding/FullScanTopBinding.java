/*
 * Holds the nineteen views of the scanning header as final fields. It has no inflate or bind
 * method, so the caller finds each view and passes it to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Header of the full clean scan screen while scanning (R.layout.full_scan_top): the scan path and
 * progress, the junk size found so far and the two tabs. AlsaLorScanFragment builds it from the
 * included view; the root LinearLayout is passed again as rlScanning.
 */
public final class FullScanTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * clScanPro is a FrameLayout here but a LinearLayout in FullScannedTopBinding, though the name
   * is the same.
   */
  @NonNull
  public final FrameLayout clScanPro;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final FrameLayout flRecommended;

  @NonNull
  public final LinearLayout llTopScan;

  @NonNull
  public final LinearLayout llTopScanned;

  @NonNull
  public final LottieAnimationView lottieViewScan;

  /**
   * pbScan is a SeekBar here but a plain ProgressBar in FullScannedTopBinding; both are
   * ProgressBars, so progress code shared by the two headers can take that type.
   */
  @NonNull
  public final SeekBar pbScan;

  @NonNull
  public final LinearLayout rlScanning;

  /**
   * Sizes appear as a number view plus a separate unit view, here for two sizes: tvJunkScannedSize
   * with its unit and tvJunkSize with its unit.
   */
  @NonNull
  public final TextView tvJunkScannedSize;

  @NonNull
  public final TextView tvJunkScannedUnit;

  @NonNull
  public final TextView tvJunkSize;

  @NonNull
  public final TextView tvJunkUnit;

  /**
   * Each of the two tabs has a FrameLayout, a label and a plain View, matched by the More and
   * Recommended suffixes.
   */
  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRecommended;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvScanPath;

  @NonNull
  public final View viewMore;

  @NonNull
  public final View viewRecommended;

  /**
   * Parameters follow the field order; eight are TextViews, so swapping two of them still compiles
   * but binds the wrong text.
   */
  public FullScanTopBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clScanPro,
      @NonNull FrameLayout flMore,
      @NonNull FrameLayout flRecommended,
      @NonNull LinearLayout llTopScan,
      @NonNull LinearLayout llTopScanned,
      @NonNull LottieAnimationView lottieViewScan,
      @NonNull SeekBar pbScan,
      @NonNull LinearLayout rlScanning,
      @NonNull TextView tvJunkScannedSize,
      @NonNull TextView tvJunkScannedUnit,
      @NonNull TextView tvJunkSize,
      @NonNull TextView tvJunkUnit,
      @NonNull TextView tvMore,
      @NonNull TextView tvRecommended,
      @NonNull TextView tvScan,
      @NonNull TextView tvScanPath,
      @NonNull View viewMore,
      @NonNull View viewRecommended) {
    this.rootView = rootView;
    this.clScanPro = clScanPro;
    this.flMore = flMore;
    this.flRecommended = flRecommended;
    this.llTopScan = llTopScan;
    this.llTopScanned = llTopScanned;
    this.lottieViewScan = lottieViewScan;
    this.pbScan = pbScan;
    this.rlScanning = rlScanning;
    this.tvJunkScannedSize = tvJunkScannedSize;
    this.tvJunkScannedUnit = tvJunkScannedUnit;
    this.tvJunkSize = tvJunkSize;
    this.tvJunkUnit = tvJunkUnit;
    this.tvMore = tvMore;
    this.tvRecommended = tvRecommended;
    this.tvScan = tvScan;
    this.tvScanPath = tvScanPath;
    this.viewMore = viewMore;
    this.viewRecommended = viewRecommended;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
