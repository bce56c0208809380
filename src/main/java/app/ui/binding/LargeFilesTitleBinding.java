/*
 * Binds the title row of a large-files list: a check icon, a divider, a view kept as hideView, an
 * indicator icon, two LinearLayout rows and two TextViews under a ConstraintLayout root. The
 * static inflate method builds the layout from its resource and optionally adds it to a parent. It
 * then finds each required child by ID and passes them all to the constructor. If any child is
 * absent, it throws a NullPointerException naming that ID.
 */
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

public final class LargeFilesTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View hideView;

  @NonNull
  public final ImageView indicatorIcon;

  @NonNull
  public final LinearLayout allCheckRow;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleSizeText;

  public LargeFilesTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allCheckIv, @NonNull View divView, @NonNull View hideView,
      @NonNull ImageView indicateIv, @NonNull LinearLayout llAllCheck,
      @NonNull LinearLayout llTitle, @NonNull TextView titleTv, @NonNull TextView titleTvSize) {
    this.rootView = rootView;
    this.checkIcon = allCheckIv;
    this.dividerView = divView;
    this.hideView = hideView;
    this.indicatorIcon = indicateIv;
    this.allCheckRow = llAllCheck;
    this.titleRow = llTitle;
    this.titleText = titleTv;
    this.titleSizeText = titleTvSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The resource is always inflated with attachment set to false, and the root is added by hand
   * afterwards. Even so, a non-null parent still supplies the root's layout params. When
   * attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static LargeFilesTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_large_files_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the ID being checked at each step, so when the labeled block is left early it still
    // names the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null. Only when all eight views are found
    // does the return inside the block run, so the code after it is reached only for a missing
    // view.
    missingId: {
      id = R.id.all_check_iv;
      // findChildViewById searches the root's descendants. The cast assumes the layout declares
      // this ID as an ImageView; a view of another type would throw ClassCastException here
      // instead of the missing-view error.
      ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.div_view;
      View dividerView = ViewBindings.findChildViewById(root, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.hide_view;
      View hideView = ViewBindings.findChildViewById(root, id);
      if (hideView == null) {
        break missingId;
      }

      id = R.id.indicate_iv;
      ImageView indicatorIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (indicatorIcon == null) {
        break missingId;
      }

      id = R.id.ll_all_check;
      LinearLayout allCheckRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (allCheckRow == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_tv_size;
      TextView titleSizeText = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleSizeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top-level element must be one.
      return new LargeFilesTitleBinding((ConstraintLayout) root, checkIcon, dividerView, hideView,
          indicatorIcon, allCheckRow, titleRow, titleText, titleSizeText);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, the message
    // ends in id/title_tv when that TextView is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
