/*
 * Binds the views of a large-file row. inflate creates the row layout and passes its root to bind.
 * bind looks up the eight children in field order and either returns a binding holding all of them
 * or throws at the first absent one. bind can also be called on its own for a row view inflated
 * elsewhere, as long as that view has the same ids and a RelativeLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One file row of the large files list (R.layout.layout_large_files_item).
 */
public final class LayoutLargeFilesItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final View divView;

  @NonNull
  public final View itemDiv;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final LinearLayout llAllCheck;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sizeTv;

  public LayoutLargeFilesItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkIv,
      @NonNull View divView, @NonNull View itemDiv, @NonNull ImageView itemIv,
      @NonNull LinearLayout llAllCheck, @NonNull LinearLayout llItem, @NonNull TextView nameTv,
      @NonNull TextView sizeTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.divView = divView;
    this.itemDiv = itemDiv;
    this.itemIv = itemIv;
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

  /**
   * Inflates R.layout.layout_large_files_item and resolves its children by id; the first child not
   * found is named in the exception. If attachToParent is true, parent must not be null.
   */
  @NonNull
  public static LayoutLargeFilesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false makes inflate return the row's own root, which is the view bind must
    // receive. parent is still used for layout params, and the row is added by hand only when
    // asked.
    View root = inflater.inflate(R.layout.layout_large_files_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in field order, check_iv first and size_tv last, and search the views below
   * rootView, so rootView itself is never matched.
   */
  @NonNull
  public static LayoutLargeFilesItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break it names the view that was missing.
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.div_view;
      View divView = ViewBindings.findChildViewById(rootView, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.item_div;
      View itemDiv = ViewBindings.findChildViewById(rootView, id);
      if (itemDiv == null) {
        break missingId;
      }

      id = R.id.item_iv;
      ImageView itemIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.ll_all_check;
      LinearLayout llAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (llAllCheck == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutLargeFilesItemBinding((RelativeLayout) rootView, checkIv, divView, itemDiv,
          itemIv, llAllCheck, llItem, nameTv, sizeTv);
    }
    // Example: a row with every child except name_tv passes six lookups and breaks at the seventh.
    // The exception message then ends with name_tv's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
