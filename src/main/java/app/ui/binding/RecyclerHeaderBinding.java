/*
 * Collects a RelativeLayout root with two icons, three texts, a content frame, two nested
 * bindings, a Lottie animation, a RecyclerView, a section panel and a toolbar into final fields,
 * so a list screen with a header can be driven from one object. getRoot returns the root passed
 * in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import androidx.viewbinding.ViewBinding;

public final class RecyclerHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout frameContent;

  /**
   * A nested SizeCardBinding. Its views are reached through this field, and its getRoot is a child
   * view, not this root.
   */
  @NonNull
  public final SizeCardBinding headerPanel;

  @NonNull
  public final TwoPaneBinding footerPanel;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout sectionPanel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView bottomText;

  /**
   * Three TextView parameters (titleText, subtitleText and versionText) and two ImageViews
   * (iconOne and iconTwo) share types, so reordering them compiles unnoticed. The last argument,
   * versionText, is stored as bottomText, and each of the other arguments keeps its own name.
   */
  public RecyclerHeaderBinding(@NonNull RelativeLayout root, @NonNull ImageView iconOne,
      @NonNull TextView titleText, @NonNull FrameLayout frameContent,
      @NonNull SizeCardBinding headerPanel, @NonNull TwoPaneBinding footerPanel,
      @NonNull ImageView iconTwo, @NonNull LottieAnimationView animationView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout sectionPanel,
      @NonNull TextView subtitleText, @NonNull AppToolbar toolbar, @NonNull TextView versionText) {
    this.root = root;
    this.iconOne = iconOne;
    this.titleText = titleText;
    this.frameContent = frameContent;
    this.headerPanel = headerPanel;
    this.footerPanel = footerPanel;
    this.iconTwo = iconTwo;
    this.animationView = animationView;
    this.recyclerView = recyclerView;
    this.sectionPanel = sectionPanel;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.bottomText = versionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
