/*
 * Uses the same one-shot, layout-triggered background load as the other loaders here, but applies
 * a caller-supplied RoundedCornersTransformation, which allows a different radius for each corner.
 * The request is sized to the view's measured width and height. Those become outWidth and
 * outHeight in the transformation, so its radii are in view pixels. The result is applied only
 * while the view's tag under R.id.action_container still equals tagValue.
 */
package app.glide2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * 支持只有2个角圆角
 */

public class TransformedBackgroundLoader implements View.OnLayoutChangeListener {

  public final View view;
  public final Drawable placeholder;
  public final RoundedCornersTransformation transformation;
  public final String tagValue;

  public TransformedBackgroundLoader(View view, Drawable placeholder,
      RoundedCornersTransformation transformation, String tagValue) {
    this.view = view;
    this.placeholder = placeholder;
    this.transformation = transformation;
    this.tagValue = tagValue;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right,
      int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // The listener is removed before loading, so only the first layout change triggers a request.
    view.removeOnLayoutChangeListener(this);
    // This is the only transform applied. RoundedCornersTransformation does its own center crop,
    // so no CenterCrop is chained here.
    com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide
        .with(view)
        .load(placeholder)
        .transform(transformation)
      .override(view.getMeasuredWidth(), view.getMeasuredHeight());
    builder.into(
        new com.bumptech.glide.request.target.CustomTarget() {

          @RequiresApi(16)
          @Override
          public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {

            Drawable drawable = (Drawable)resource;
            // A view re-tagged while loading keeps its newer background. A missing tag throws on
            // equals.
            if (((String) view.getTag(com.mireria.cleanup.filecleaner.junk.clean.R.id.action_container)).equals(tagValue)) {
              view.setBackground(drawable);
            }
          }

          // Nothing happens when the request is cleared; the background stays.
          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {

          }
        }
      );

  }
}
