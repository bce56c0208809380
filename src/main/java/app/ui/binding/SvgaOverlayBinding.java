/*
 * Keeps a plain View root with an SVGA animation, an overlay view, an image and a title label for
 * an overlay layout; all views come from the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

public final class SvgaOverlayBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SVGAImageView svgaIv;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  /**
   * ivClose is stored as imageView, clOverlay as overlay and animatedIcon as svgaIv. The root is
   * typed only as View, so any view type is accepted.
   */
  public SvgaOverlayBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull View clOverlay, @NonNull SVGAImageView animatedIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.svgaIv = animatedIcon;
    this.overlay = clOverlay;
    this.imageView = ivClose;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
