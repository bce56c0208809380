/*
 * A Glide target that sets each loaded drawable as the view's background without checking any tag,
 * so the most recent result always wins.
 */
package app.glide2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class ViewBackgroundTarget extends com.bumptech.glide.request.target.CustomTarget {
    public final View view;

    public ViewBackgroundTarget(View view) {
      super();
      this.view = view;
    }

    @Override
    @RequiresApi(16)
    public void onResourceReady(@NonNull Object resource,
        @Nullable com.bumptech.glide.request.transition.Transition transition) {
     Drawable drawable = (Drawable)resource;
      // The cast assumes the request was built to produce a Drawable; any other resource type
      // throws ClassCastException.
      view.setBackground(drawable);
    }

    /**
     * The background is not reset when the request is cleared.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
  }
