/*
 * Binds a list screen under a RelativeLayout root: a title, a nested GoButtonBinding for an
 * included layout, top and bottom LinearLayout containers, a RecyclerView, two RelativeLayout
 * panels and an AppToolbar. The nested binding lets callers reach the included layout's views
 * through idInclude.
 */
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

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GoButtonBinding idInclude;

  @NonNull
  public final RelativeLayout emptyPanel;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments are stored by position under different names: progressContainer becomes emptyPanel,
   * topAd and bottomAd become topContainer and bottomContainer, and contentContainer becomes
   * headerPanel.
   */
  public ListScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull ImageView progressSpinner, @NonNull GoButtonBinding contentItem,
      @NonNull RelativeLayout progressContainer, @NonNull LinearLayout topAd,
      @NonNull LinearLayout bottomAd, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout contentContainer, @NonNull TextView progressText,
      @NonNull AppToolbar toolbar, @NonNull TextView downloadStatus) {
    this.rootView = rootView;
    this.titleText = title;
    this.idInclude = contentItem;
    this.emptyPanel = progressContainer;
    this.topContainer = topAd;
    this.bottomContainer = bottomAd;
    this.recyclerView = recyclerView;
    this.headerPanel = contentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * headerPanel and toolbar are declared after the methods. As final fields they are still
   * assigned exactly once, in the constructor.
   */
  @NonNull
  public final RelativeLayout headerPanel;

  @NonNull
  public final AppToolbar toolbar;
}
