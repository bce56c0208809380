/*
 * Waits until a view has been laid out before loading a drawable as its background, so Glide can
 * be asked for an image at the view's measured size. The listener removes itself on the first
 * layout change, which makes it one-shot. The result is applied only if the view's tag under
 * R.id.action_container still equals tagValue. A view re-tagged in the meantime therefore keeps
 * its newer background. No transformation is applied.
 */
package app.glide2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * 不处理磨砂
 */
public class BackgroundLoader implements View.OnLayoutChangeListener {

  public final View view;
  public final Drawable placeholder;
  public final String tagValue;

  public BackgroundLoader(View view, Drawable placeholder, String tagValue) {
    this.view = view;
    this.placeholder = placeholder;
    this.tagValue = tagValue;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right,
      int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // The listener is removed first, so later layout passes do not start more loads.
    view.removeOnLayoutChangeListener(this);
    // Measured sizes are read here because they are only filled in after layout; before that they
    // can be 0.
    com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide
        .with(view)
        .load(placeholder)
        .override(view.getMeasuredWidth(), view.getMeasuredHeight());
    builder.into(
        new com.bumptech.glide.request.target.CustomTarget() {

          @RequiresApi(16)
          @Override
          public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
            Drawable drawable = (Drawable)resource;
            // The tag must be a String that is not null. A missing tag gives null, and calling
            // equals on it throws NullPointerException.
            if (((String) view.getTag(com.mireria.cleanup.filecleaner.junk.clean.R.id.action_container)).equals(tagValue)) {
              view.setBackground(drawable);
            }
          }

          // Nothing is released, and the background stays in place when the request is cleared.
          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {
          }
        }
    );

  }
}
