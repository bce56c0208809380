/*
 * Holds the views of one junk list row. Unlike LayoutLargeFilesItemBinding it has no inflate or
 * bind, so whoever builds it must find every child and pass it in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * One file row of the junk list (R.layout.layout_junk_files_item). JunkAdapter builds it from
 * the inflated row.
 */
public final class LayoutJunkFilesItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final View divView;

  @NonNull
  public final View itemDiv;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llAllCheck;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sizeTv;

  public LayoutJunkFilesItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkIv,
      @NonNull View divView, @NonNull View itemDiv, @NonNull ImageView ivType,
      @NonNull LinearLayout llAllCheck, @NonNull LinearLayout llItem, @NonNull TextView nameTv,
      @NonNull TextView sizeTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.divView = divView;
    this.itemDiv = itemDiv;
    this.ivType = ivType;
    this.llAllCheck = llAllCheck;
    this.llItem = llItem;
    this.nameTv = nameTv;
    this.sizeTv = sizeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
