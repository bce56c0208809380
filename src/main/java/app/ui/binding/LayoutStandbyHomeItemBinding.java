/*
 * Binds a standby mode card. inflate creates the card layout and optionally adds it to parent. It
 * then looks up the six children itself in field order and builds the binding, or throws naming
 * the first child not found. There is no separate bind method, so a card view inflated some other
 * way cannot be wrapped here.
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

import com.mireria.cleanup.filecleaner.junk.clean.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One standby mode card (R.layout.layout_standby_home_item): icon, title, description, the
 * estimated time, a "view details" link and the check mark.
 */
public final class LayoutStandbyHomeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView viewDetailsTv;

  @NonNull
  public final ImageView checkIv;

  public LayoutStandbyHomeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv,
      @NonNull TextView titleTv, @NonNull TextView descriptionTv, @NonNull TextView contentTv,
      @NonNull TextView viewDetailsTv, @NonNull ImageView checkIv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.titleTv = titleTv;
    this.descriptionTv = descriptionTv;
    this.contentTv = contentTv;
    this.viewDetailsTv = viewDetailsTv;
    this.checkIv = checkIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStandbyHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the card's own LinearLayout root, which the lookups and the
    // cast below rely on. When attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_standby_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    int id;
    // Any break below skips the return and reports the ID held in id at that moment.
    missingId: {
      // The order decides which id is reported when several are absent: with both title_tv and
      // check_iv gone, the message names title_tv.
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(root, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(root, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(root, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(root, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.view_details_tv;
      TextView viewDetailsTv = ViewBindings.findChildViewById(root, id);
      if (viewDetailsTv == null) {
        break missingId;
      }

      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(root, id);
      if (checkIv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutStandbyHomeItemBinding((LinearLayout) root, iconIv, titleTv, descriptionTv,
          contentTv, viewDetailsTv, checkIv);
    }
    // The message carries the full resource name of the missing id, so this NullPointerException
    // names an absent view rather than a null dereference.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
