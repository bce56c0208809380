/*
 * Holds a RelativeLayout root with an SVGAImageView and an AppToolbar in public final fields, each
 * set from the constructor argument of the same name; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

public final class SvgaToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final AppToolbar toolbar;

  public SvgaToolbarBinding(@NonNull RelativeLayout rootView, @NonNull SVGAImageView svgaView,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.svgaView = svgaView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
