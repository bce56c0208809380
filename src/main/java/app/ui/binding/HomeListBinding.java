/*
 * Collects a RelativeLayout root, a RecyclerView list, a content frame, two nested bindings, an
 * icon, a Lottie animation, a section panel, a toolbar and a title into final fields. Callers
 * populate the list and panels through it, and getRoot returns the root passed in.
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

public final class HomeListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * A nested SizeCardBinding. Its views live in that object, and its getRoot is a child inside
   * this layout, not this root.
   */
  @NonNull
  public final SizeCardBinding headerPanel;

  @NonNull
  public final TwoPaneBinding footerPanel;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout sectionPanel;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter list has two ImageViews (iconView, then settingIcon) and two RelativeLayouts
   * besides root (topSpace, then sectionPanel). Because each pair shares a type, a swapped pair
   * still compiles and sends the wrong view to iconView or sectionPanel. Only iconView and
   * sectionPanel of those pairs are stored.
   */
  public HomeListBinding(@NonNull RelativeLayout root, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout contentFrame, @NonNull SizeCardBinding headerPanel,
      @NonNull TwoPaneBinding footerPanel, @NonNull ImageView iconView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView settingIcon,
      @NonNull RelativeLayout topSpace, @NonNull RelativeLayout sectionPanel,
      @NonNull AppToolbar toolbar, @NonNull TextView titleText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.contentFrame = contentFrame;
    this.headerPanel = headerPanel;
    this.footerPanel = footerPanel;
    this.iconView = iconView;
    this.animationView = animationView;
    this.sectionPanel = sectionPanel;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
