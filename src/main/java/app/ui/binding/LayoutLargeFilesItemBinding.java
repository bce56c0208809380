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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mireria.cleanup.filecleaner.junk.clean.R;

/**
 * File row of the large-files list (R.layout.layout_large_files_item): type icon, name, size, a
 * check box area and two dividers, of which the adapter shows one.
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
  public final TextView nameTv;

  @NonNull
  public final TextView sizeTv;

  public LayoutLargeFilesItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkIv,
      @NonNull View divView, @NonNull View itemDiv, @NonNull ImageView itemIv,
      @NonNull LinearLayout llAllCheck, @NonNull TextView nameTv, @NonNull TextView sizeTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.divView = divView;
    this.itemDiv = itemDiv;
    this.itemIv = itemIv;
    this.llAllCheck = llAllCheck;
    this.nameTv = nameTv;
    this.sizeTv = sizeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLargeFilesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_large_files_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLargeFilesItemBinding bind(@NonNull View root) {
    int id;
    // Any break below skips the return and reports the ID held in id at that moment.
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(root, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.div_view;
      View divView = ViewBindings.findChildViewById(root, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.item_div;
      View itemDiv = ViewBindings.findChildViewById(root, id);
      if (itemDiv == null) {
        break missingId;
      }

      id = R.id.item_iv;
      ImageView itemIv = ViewBindings.findChildViewById(root, id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.ll_all_check;
      LinearLayout llAllCheck = ViewBindings.findChildViewById(root, id);
      if (llAllCheck == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(root, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = ViewBindings.findChildViewById(root, id);
      if (sizeTv == null) {
        break missingId;
      }

      return new LayoutLargeFilesItemBinding((RelativeLayout) root, checkIv, divView, itemDiv,
          itemIv, llAllCheck, nameTv, sizeTv);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
