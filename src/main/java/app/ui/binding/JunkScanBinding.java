/*
 * Holds typed references to the views of the junk scan layout, so the screen code reads fields
 * instead of calling findViewById. inflate creates the layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order, stops at the first one that is absent and
 * throws with that id's resource name. The scanning panel is not stored as a plain view: bind
 * wraps it in its own ItemBinding, so its inner views are reached through scanningLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The junk scan screen (R.layout.fragment_junk_scan): the scanning panel with its category rows,
 * then the grouped junk list with the clean button.
 */
public final class JunkScanBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView animatedItemOne;

  @NonNull
  public final TextView animatedItemTwo;

  @NonNull
  public final TextView cleanBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout resultLayout;

  /**
   * Wraps the child with id scanning_layout rather than holding it as a View.
   */
  @NonNull
  public final ItemBinding scanningLayout;

  @NonNull
  public final AppToolbar toolbar;

  public JunkScanBinding(@NonNull RelativeLayout rootView, @NonNull TextView animatedItemOne,
      @NonNull TextView animatedItemTwo, @NonNull TextView cleanBtn,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout resultLayout,
      @NonNull ItemBinding scanningLayout, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.animatedItemOne = animatedItemOne;
    this.animatedItemTwo = animatedItemTwo;
    this.cleanBtn = cleanBtn;
    this.recyclerView = recyclerView;
    this.resultLayout = resultLayout;
    this.scanningLayout = scanningLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs, while
    // parent, when given, still supplies layout params. When attachToParent is true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_junk_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkScanBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching. A null result breaks out of this block with that
    // id still set, skipping the return.
    missingId: {
      id = R.id.animated_item_one;
      TextView animatedItemOne = ViewBindings.findChildViewById(rootView, id);
      if (animatedItemOne == null) {
        break missingId;
      }

      id = R.id.animated_item_two;
      TextView animatedItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (animatedItemTwo == null) {
        break missingId;
      }

      id = R.id.clean_btn;
      TextView cleanBtn = ViewBindings.findChildViewById(rootView, id);
      if (cleanBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_result;
      RelativeLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.scanning_layout;
      View scanningLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanningLayout == null) {
        break missingId;
      }
      ItemBinding binding_scanningLayout = ItemBinding.bind(scanningLayout);

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new JunkScanBinding((RelativeLayout) rootView, animatedItemOne, animatedItemTwo,
          cleanBtn, recyclerView, resultLayout, binding_scanningLayout, toolbar);
    }
    // Example: if clean_btn is absent, both animated items are found and the third lookup breaks
    // out. The message then ends with the name getResourceName gives, in the package:id/clean_btn
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
