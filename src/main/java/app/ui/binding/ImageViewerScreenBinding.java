/*
 * Holds the views of a screen with two TouchImageViews, each with a caption TextView, plus an icon
 * ImageView, a close ImageView and an AppToolbar, under a RelativeLayout root. The constructor
 * stores them and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.ortiz.touchview.TouchImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageViewerScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TouchImageView leftImage;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TouchImageView rightImage;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Ten parameters with repeated types, two LinearLayouts, two TouchImageViews, two ImageViews and
   * two TextViews, so the compiler cannot catch swapped arguments; leftImage, leftText, rightImage
   * and rightText must stay in this order.
   */
  public ImageViewerScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout imageIconTextList, @NonNull ImageView iconImage,
      @NonNull TouchImageView leftImage, @NonNull TextView leftText,
      @NonNull LinearLayout imageIconTextList2, @NonNull TouchImageView rightImage,
      @NonNull TextView rightText, @NonNull ImageView closeImage,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.leftImage = leftImage;
    this.leftText = leftText;
    this.rightImage = rightImage;
    this.rightText = rightText;
    this.closeImage = closeImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
