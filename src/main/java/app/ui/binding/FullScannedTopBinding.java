/*
 * Holds the fourteen views of the scanned header as final fields. It has no inflate or bind
 * method, so the caller finds each view and passes it in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Header of the full clean scan screen once scanned (R.layout.full_scanned_top): the junk size,
 * the storage use bar and the two tabs. AlsaLorScanFragment builds it from the included view; the
 * root LinearLayout is passed again as rlScanned.
 */
public final class FullScannedTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field names match FullScanTopBinding's, but the two classes share no type beyond
   * ViewBinding. Code touching both headers' tabs or sizes has to reach each binding on its own.
   */
  @NonNull
  public final LinearLayout clScanPro;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final FrameLayout flRecommended;

  @NonNull
  public final LinearLayout llTopScanned;

  /**
   * A ProgressBar, not a SeekBar as in the scanning header, so it shows progress but takes no
   * drag.
   */
  @NonNull
  public final ProgressBar pbScan;

  @NonNull
  public final LinearLayout rlScanned;

  @NonNull
  public final TextView tvJunkScannedSize;

  @NonNull
  public final TextView tvJunkScannedUnit;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRecommended;

  /**
   * tvStorageUse exists only in this header; the scanning header instead has tvScan, tvScanPath
   * and a second size pair.
   */
  @NonNull
  public final TextView tvStorageUse;

  @NonNull
  public final View viewMore;

  @NonNull
  public final View viewRecommended;

  /**
   * Parameters follow field order; five are TextViews, so two swapped ones still compile but show
   * in the wrong place.
   */
  public FullScannedTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clScanPro,
      @NonNull FrameLayout flMore,
      @NonNull FrameLayout flRecommended,
      @NonNull LinearLayout llTopScanned,
      @NonNull ProgressBar pbScan,
      @NonNull LinearLayout rlScanned,
      @NonNull TextView tvJunkScannedSize,
      @NonNull TextView tvJunkScannedUnit,
      @NonNull TextView tvMore,
      @NonNull TextView tvRecommended,
      @NonNull TextView tvStorageUse,
      @NonNull View viewMore,
      @NonNull View viewRecommended) {
    this.rootView = rootView;
    this.clScanPro = clScanPro;
    this.flMore = flMore;
    this.flRecommended = flRecommended;
    this.llTopScanned = llTopScanned;
    this.pbScan = pbScan;
    this.rlScanned = rlScanned;
    this.tvJunkScannedSize = tvJunkScannedSize;
    this.tvJunkScannedUnit = tvJunkScannedUnit;
    this.tvMore = tvMore;
    this.tvRecommended = tvRecommended;
    this.tvStorageUse = tvStorageUse;
    this.viewMore = viewMore;
    this.viewRecommended = viewRecommended;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
