package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * contentItem is a nested binding, not a View, so its views are reached through that object.
 */
public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final GoButtonBinding contentItem;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final LinearLayout topAd;

  @NonNull
  public final LinearLayout bottomAd;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Twelve positional arguments with repeated types: four RelativeLayouts, three TextViews and two
   * LinearLayouts. topAd must come before bottomAd, and swapping same-typed arguments still
   * compiles.
   */
  public ListScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull ImageView progressSpinner, @NonNull GoButtonBinding contentItem,
      @NonNull RelativeLayout progressContainer, @NonNull LinearLayout topAd,
      @NonNull LinearLayout bottomAd, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout contentContainer, @NonNull TextView progressText,
      @NonNull AppToolbar toolbar, @NonNull TextView downloadStatus) {
    this.rootView = rootView;
    this.title = title;
    this.contentItem = contentItem;
    this.progressContainer = progressContainer;
    this.topAd = topAd;
    this.bottomAd = bottomAd;
    this.recyclerView = recyclerView;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Declared after b(), but still final and set once in the constructor, as Java requires for
   * final fields.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final AppToolbar toolbar;
}
