/*
 * Inflates R.layout.fragment_large_files and resolves nine required child views into final fields:
 * a RecyclerView, a NoDataView, a Lottie animation, the toolbar and three text labels among them.
 * inflate hands the inflated tree to bind. bind looks each id up in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. Building through the public
 * constructor skips those checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.view.NoDataView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBtn;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LottieAnimationView lottieCleanClick;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RecyclerView largeFilesRv;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvScannedSize;

  @NonNull
  public final TextView tvScannedUnit;

  /**
   * Parameter order differs from both bind's lookup order and the field names. rv goes to
   * largeFilesRv, clContent to flBtn, ivAutoOptimization to ivBg and lavStop to lottieCleanClick.
   * The text views tvCleanBattery, tvCleanTip and tvTitle become tvClean, tvScannedSize and
   * tvScannedUnit, in that order.
   */
  public AppListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout clContent,
      @NonNull ImageView ivAutoOptimization, @NonNull RecyclerView rv,
      @NonNull LottieAnimationView lavStop, @NonNull NoDataView nodata, @NonNull AppToolbar toolbar,
      @NonNull TextView tvCleanBattery, @NonNull TextView tvCleanTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flBtn = clContent;
    this.ivBg = ivAutoOptimization;
    this.lottieCleanClick = lavStop;
    this.noDataView = nodata;
    this.largeFilesRv = rv;
    this.toolbar = toolbar;
    this.tvClean = tvCleanBattery;
    this.tvScannedSize = tvCleanTip;
    this.tvScannedUnit = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; with true it would return parent,
    // which bind would then treat as the root. parent, when present, still supplies layout
    // parameters, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_large_files, parent, false);
    if (attachToParent) {
      // parent is marked Nullable, so a call with attachToParent true and a null parent fails here
      // with NullPointerException before any view lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppListBinding bind(@NonNull View root) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that was not found. Reaching the return means all nine views exist.
    missingId: {
      id = R.id.fl_btn;
      FrameLayout flBtn = ViewBindings.findChildViewById(root, id);
      if (flBtn == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(root, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.large_files_rv;
      RecyclerView largeFilesRv = ViewBindings.findChildViewById(root, id);
      if (largeFilesRv == null) {
        break missingId;
      }

      id = R.id.lottie_clean_click;
      LottieAnimationView lottieCleanClick = ViewBindings.findChildViewById(root, id);
      if (lottieCleanClick == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(root, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(root, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_scanned_size;
      TextView tvScannedSize = ViewBindings.findChildViewById(root, id);
      if (tvScannedSize == null) {
        break missingId;
      }

      id = R.id.tv_scanned_unit;
      TextView tvScannedUnit = ViewBindings.findChildViewById(root, id);
      if (tvScannedUnit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException. Arguments follow the constructor's order, not the field order, so
      // largeFilesRv comes before lottieCleanClick.
      return new AppListBinding((RelativeLayout) root, flBtn, ivBg, largeFilesRv, lottieCleanClick,
          noDataView, toolbar, tvClean, tvScannedSize, tvScannedUnit);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
