package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the large-files section title. All nine fields are final and are filled either by
 * the constructor or by inflate.
 */
public final class LargeFilesTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView allCheckIv;

  @NonNull
  public final View divView;

  @NonNull
  public final View hideView;

  @NonNull
  public final ImageView indicateIv;

  @NonNull
  public final LinearLayout llAllCheck;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView titleTvSize;

  public LargeFilesTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allCheckIv, @NonNull View divView, @NonNull View hideView,
      @NonNull ImageView indicateIv, @NonNull LinearLayout llAllCheck,
      @NonNull LinearLayout llTitle, @NonNull TextView titleTv, @NonNull TextView titleTvSize) {
    this.rootView = rootView;
    this.allCheckIv = allCheckIv;
    this.divView = divView;
    this.hideView = hideView;
    this.indicateIv = indicateIv;
    this.llAllCheck = llAllCheck;
    this.llTitle = llTitle;
    this.titleTv = titleTv;
    this.titleTvSize = titleTvSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates layout_large_files_title and binds its eight child views. If attachToParent is true,
   * parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static LargeFilesTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so the lookups
    // and the cast below act on that root.
    View root = inflater.inflate(R.layout.layout_large_files_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the ID currently being checked. The checks run in a fixed order and stop at the
    // first null, so the exception names only the first missing view.
    int id;
    missingId: {
      id = R.id.all_check_iv;
      ImageView allCheckIv = (ImageView) ViewBindings.findChildViewById(root, id);
      if (allCheckIv == null) {
        break missingId;
      }

      id = R.id.div_view;
      View divView = ViewBindings.findChildViewById(root, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.hide_view;
      View hideView = ViewBindings.findChildViewById(root, id);
      if (hideView == null) {
        break missingId;
      }

      id = R.id.indicate_iv;
      ImageView indicateIv = (ImageView) ViewBindings.findChildViewById(root, id);
      if (indicateIv == null) {
        break missingId;
      }

      id = R.id.ll_all_check;
      LinearLayout llAllCheck = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (llAllCheck == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_tv_size;
      TextView titleTvSize = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleTvSize == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top element is not a ConstraintLayout fails with
      // a ClassCastException.
      return new LargeFilesTitleBinding((ConstraintLayout) root, allCheckIv, divView, hideView,
          indicateIv, llAllCheck, llTitle, titleTv, titleTvSize);
    }
    // Reached only through a break. The message ends with the full resource name of the ID that
    // was missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
