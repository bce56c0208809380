/*
 * Holds the views of one photo group header with a LinearLayout root. It has no lookup of its own,
 * so the caller supplies every view to the constructor.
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
 * Group header of the photo selector (layout_photo_selector_group_item): title, count, expand
 * indicator and check-all icon, with a second container shown when the group is empty.
 */
public final class PhotoGroupItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final ImageView indicateIv;

  @NonNull
  public final LinearLayout llHas;

  @NonNull
  public final RelativeLayout llNo;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View llTop;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sizeTv;

  public PhotoGroupItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIv,
      @NonNull ImageView indicateIv, @NonNull LinearLayout llHas, @NonNull RelativeLayout llNo,
      @NonNull View llTop, @NonNull TextView nameTv, @NonNull TextView sizeTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.indicateIv = indicateIv;
    this.llHas = llHas;
    this.llNo = llNo;
    this.llTop = llTop;
    this.nameTv = nameTv;
    this.sizeTv = sizeTv;
  }

  /**
   * Narrows the return type to LinearLayout, which ViewBinding allows, so callers get the root's
   * layout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
