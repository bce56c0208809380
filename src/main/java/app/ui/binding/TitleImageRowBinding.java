/*
 * Inflates a row layout and binds its title TextView, icon ImageView, arrow ImageView and content
 * TextView into public final fields. inflate looks each child up by id in a fixed order and either
 * builds the binding from all four or throws, naming the first id not found; the constructor can
 * also be called directly with views already in hand.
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

public final class TitleImageRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView subtitleText;

  public TitleImageRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView imageView, @NonNull ImageView arrowImage,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageView = imageView;
    this.arrowImage = arrowImage;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  /**
   * Inflates R.layout.layout_standby_item_view (a standby mode row: icon, title, content and a
   * setting arrow). If attachToParent is true, parent must not be null.
   */
  @NonNull
  public static TitleImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it without
    // adding the view; attachment happens on the next line only when asked.
    View root = inflater.inflate(R.layout.layout_standby_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // A labeled block lets each failed lookup break to one shared throw, and id always holds the
    // id last tried, so the error names the missing view; for example, if title_tv and icon_iv are
    // found but setting_iv is not, id is R.id.setting_iv when the block ends.
    missingId: {
      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView arrowImage = ViewBindings.findChildViewById(root, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new TitleImageRowBinding((LinearLayout) root, titleText, imageView, arrowImage,
          subtitleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
