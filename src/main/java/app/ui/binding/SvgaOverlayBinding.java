package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

/**
 * rootView and clOverlay are typed as plain View, so any view can be passed. getRoot() returns
 * rootView as given.
 */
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

  public SvgaOverlayBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull View overlay, @NonNull SVGAImageView svgaIv, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.svgaIv = svgaIv;
    this.overlay = overlay;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
