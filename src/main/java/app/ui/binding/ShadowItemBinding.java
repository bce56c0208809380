package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lihang.ShadowLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mireria.cleanup.filecleaner.junk.clean.R;

/**
 * Holds a ShadowLayout root with a title and an icon.
 */
public final class ShadowItemBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout root;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView previewOnlyIv;

  /**
   * Arguments map one to one onto fields, and the root is the ShadowLayout itself.
   */
  public ShadowItemBinding(@NonNull ShadowLayout root, @NonNull TextView titleText,
      @NonNull ImageView iconView) {
    this.root = root;
    this.titleTv = titleText;
    this.previewOnlyIv = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }


  /**
   * Inflates R.layout.layout_alsa_lor_item_sub_item (a preview tile with its name) and resolves
   * its children by id; the first child not found is named in the exception. If attachToParent is
   * true, parent must not be null.
   */
  @NonNull
  public static ShadowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_alsa_lor_item_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShadowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.preview_only_iv;
      ImageView previewOnlyIv = ViewBindings.findChildViewById(rootView, id);
      if (previewOnlyIv == null) {
        break missingId;
      }

      // The root must be a ShadowLayout, or this cast throws ClassCastException.
      return new ShadowItemBinding((ShadowLayout) rootView, titleTv, previewOnlyIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
