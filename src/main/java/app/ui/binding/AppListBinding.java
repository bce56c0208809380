package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.view.NoDataView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list screen whose root is a RelativeLayout. The fields are final, so the views
 * stay fixed for the binding's lifetime.
 */
public final class AppListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout clContent;

  @NonNull
  public final ImageView ivAutoOptimization;

  @NonNull
  public final LottieAnimationView lavStop;

  @NonNull
  public final NoDataView nodata;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView tvCleanBattery;

  @NonNull
  public final TextView tvCleanTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three trailing TextViews share a type. Their order here (tvCleanBattery, tvCleanTip,
   * tvTitle) alone decides which view each field points at.
   */
  public AppListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout clContent,
      @NonNull ImageView ivAutoOptimization, @NonNull RecyclerView rv,
      @NonNull LottieAnimationView lavStop, @NonNull NoDataView nodata, @NonNull AppToolbar toolbar,
      @NonNull TextView tvCleanBattery, @NonNull TextView tvCleanTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAutoOptimization = ivAutoOptimization;
    this.lavStop = lavStop;
    this.nodata = nodata;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvCleanBattery = tvCleanBattery;
    this.tvCleanTip = tvCleanTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
