/*
 * Keeps a RelativeLayout root, a content frame, two nested bindings, an icon, a Lottie animation,
 * a RecyclerView, an SVGA image view, a section panel, a toolbar and a title as final fields for a
 * media list screen. getRoot returns the root passed in.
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
import com.opensource.svgaplayer.SVGAImageView;
import androidx.viewbinding.ViewBinding;

public final class MediaListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * A nested SizeCardBinding. Its own views are reached through this field, not through this
   * class.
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
  public final RecyclerView recyclerView;

  @NonNull
  public final SVGAImageView svgView;

  @NonNull
  public final RelativeLayout sectionPanel;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Argument names differ from field names: adContainer is stored as contentFrame, controlView as
   * svgView, sectionNo as sectionPanel and versionText as titleText. Callers pass views
   * positionally in this order, so a view meant for one of these fields must sit in the matching
   * parameter slot.
   */
  public MediaListBinding(@NonNull RelativeLayout root, @NonNull FrameLayout adContainer,
      @NonNull SizeCardBinding headerPanel, @NonNull TwoPaneBinding footerPanel,
      @NonNull ImageView iconView, @NonNull LottieAnimationView animationView,
      @NonNull RecyclerView recyclerView, @NonNull SVGAImageView controlView,
      @NonNull RelativeLayout sectionNo, @NonNull AppToolbar toolbar,
      @NonNull TextView versionText) {
    this.root = root;
    this.contentFrame = adContainer;
    this.headerPanel = headerPanel;
    this.footerPanel = footerPanel;
    this.iconView = iconView;
    this.animationView = animationView;
    this.recyclerView = recyclerView;
    this.svgView = controlView;
    this.sectionPanel = sectionNo;
    this.toolbar = toolbar;
    this.titleText = versionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
