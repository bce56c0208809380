/*
 * Waits until the view has been laid out before loading a drawable as its background, sized to the
 * view's measured width and height. The only transform applied is CenterCrop, which scales the
 * image to fill those bounds and trims the overflow. The listener is one-shot. The result is
 * applied only while the view's tag under R.id.action_container still equals tagValue.
 */
package app.glide2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Loads the drawable into the view's background once the view has been laid out.
 */
public class CircleCropBackgroundLoader implements View.OnLayoutChangeListener {

  public final View view;
  public final Drawable placeholder;
  public final String tagValue;

  public CircleCropBackgroundLoader(View view, Drawable placeholder,
      String tagValue) {
    this.view = view;
    this.placeholder = placeholder;
    this.tagValue = tagValue;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right,
      int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // The listener is removed before loading, so only the first layout change starts a request.
    view.removeOnLayoutChangeListener(this);
    // asDrawable fixes the result type, so the cast to Drawable in onResourceReady holds.
    com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide
        .with(view)
        .asDrawable()
        .load(placeholder)
        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
        .override(view.getMeasuredWidth(), view.getMeasuredHeight());
    builder.into(
        new com.bumptech.glide.request.target.CustomTarget() {

          @Override
          public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
            Drawable drawable = (Drawable)resource;
            // A view whose tag changed while loading keeps its current background. A missing tag
            // throws on equals.
            if (((String) view.getTag(com.mireria.cleanup.filecleaner.junk.clean.R.id.action_container)).equals(tagValue)) {
              view.setBackground(drawable);
            }
          }

          // The background is left as it is when the request is cleared.
          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {

          }
        }
    );
  }
}
