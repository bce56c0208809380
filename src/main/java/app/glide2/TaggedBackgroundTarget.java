/*
 * A Glide target that sets the loaded drawable as a view's background only while the view's tag
 * under R.id.action_container still equals tagValue. A result that arrives after the view was
 * re-tagged is dropped.
 */
package app.glide2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class TaggedBackgroundTarget extends com.bumptech.glide.request.target.CustomTarget {
    public final View view;
    public final String tagValue;

    public TaggedBackgroundTarget(View view, String tagValue) {
      super();
      this.view = view;
      this.tagValue = tagValue;
    }

    @Override
    @RequiresApi(16)
    public void onResourceReady(@NonNull Object resource,
        @Nullable com.bumptech.glide.request.transition.Transition transition) {
      Drawable drawable = (Drawable)resource;
      // The tag must be a String that is not null. A missing tag makes equals throw
      // NullPointerException.
      if (((String) view.getTag(com.mireria.cleanup.filecleaner.junk.clean.R.id.action_container)).equals(tagValue)) {
        view.setBackground(drawable);
      }
    }

    /**
     * Clearing the request leaves the current background in place.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
  }
