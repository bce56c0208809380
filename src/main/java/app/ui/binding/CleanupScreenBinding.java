/*
 * Gathers the views of one screen into public final fields: a RelativeLayout root, title,
 * subtitle, header and footer texts, a ContentLoadingProgressBar and a CircularProgressBar, a
 * RecyclerView, a ShadowLayout, an AppToolbar, a Button and a footer RelativeLayout. The
 * constructor takes exactly one argument per field, in the order the fields are declared, and
 * stores each unchanged; getRoot returns the root. Nothing here inflates or finds views, so
 * whoever calls the constructor must already have located every child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.lihang.ShadowLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import androidx.viewbinding.ViewBinding;

public final class CleanupScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CircularProgressBar circularProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final Button button;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView footerText;

  /**
   * Thirteen parameters share types, four TextViews and two RelativeLayouts among them, so
   * swapping two of the same type compiles but binds the wrong view; check the order when adding a
   * field.
   */
  public CleanupScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout container, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TextView subtitleText, @NonNull CircularProgressBar circularProgress,
      @NonNull RecyclerView recyclerView, @NonNull TextView headerText,
      @NonNull ShadowLayout shadowLayout, @NonNull AppToolbar toolbar,
      @NonNull Button button, @NonNull RelativeLayout footerLayout, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.container = container;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.circularProgress = circularProgress;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.shadowLayout = shadowLayout;
    this.toolbar = toolbar;
    this.button = button;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
