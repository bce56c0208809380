/*
 * Uses the same one-shot, layout-triggered background load as the other loaders in this package,
 * adding CenterCrop followed by Glide's RoundedCorners. The request size is the view's measured
 * width and height, so the corner radius is in view pixels. The result is applied only while the
 * view's tag under R.id.action_container still equals tagValue.
 */
package app.glide2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 通过RoundedCorners
 */

public class RoundedBackgroundLoader implements View.OnLayoutChangeListener {

  public final View view;
  public final Drawable placeholder;
  public final float cornerRadius;
  public final String tagValue;

  public RoundedBackgroundLoader(View view, Drawable placeholder,
      float cornerRadius, String tagValue) {
    this.view = view;
    this.placeholder = placeholder;
    this.cornerRadius = cornerRadius;
    this.tagValue = tagValue;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right,
      int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Removing the listener first keeps later layout passes from starting duplicate loads.
    view.removeOnLayoutChangeListener(this);
    // Transforms run in the order given: the image is first cropped to the view's aspect ratio,
    // then its corners are rounded, so the rounding lands on the visible edges. The radius is
    // truncated to whole pixels, so 12.7 becomes 12.
    com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide
        .with(view)
        .load(placeholder)
        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners((int) cornerRadius))
      .override(view.getMeasuredWidth(), view.getMeasuredHeight());
    builder.into(
        new com.bumptech.glide.request.target.CustomTarget() {

          @RequiresApi(16)
          @Override
          public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {

            Drawable drawable = (Drawable)resource;
            // The background is set only if the view still carries the same tag. A missing tag
            // throws on equals.
            if (((String) view.getTag(com.mireria.cleanup.filecleaner.junk.clean.R.id.action_container)).equals(tagValue)) {
              view.setBackground(drawable);
            }
          }

          // Nothing is done when the request is cleared, so the last background stays.
          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {

          }
        }
      );

  }
}
