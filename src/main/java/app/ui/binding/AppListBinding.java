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

  /**
   * Inflates R.layout.fragment_large_files (the large files list) and resolves its children by id;
   * the first child not found is named in the exception. If attachToParent is true, parent must
   * not be null.
   */
  @NonNull
  public static AppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_large_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_btn;
      FrameLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivAutoOptimization = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoOptimization == null) {
        break missingId;
      }

      id = R.id.large_files_rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.lottie_clean_click;
      LottieAnimationView lavStop = ViewBindings.findChildViewById(rootView, id);
      if (lavStop == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvCleanBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanBattery == null) {
        break missingId;
      }

      id = R.id.tv_scanned_size;
      TextView tvCleanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanTip == null) {
        break missingId;
      }

      id = R.id.tv_scanned_unit;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AppListBinding((RelativeLayout) rootView, clContent, ivAutoOptimization, rv,
          lavStop, nodata, toolbar, tvCleanBattery, tvCleanTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
