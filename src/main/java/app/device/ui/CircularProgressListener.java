/*
 * Animator callback that copies each animated value into the view's progress field and invalidates
 * the view so it redraws; the animator must produce Integer values, or the cast throws
 * ClassCastException.
 */
package app.device.ui;

import android.animation.ValueAnimator;

import com.mireria.cleanup.filecleaner.junk.clean.device.CircularProgressView;

public class CircularProgressListener implements ValueAnimator.AnimatorUpdateListener {
  public final CircularProgressView view;

  public CircularProgressListener(CircularProgressView view) {
      this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
      view.progress = (Integer) valueAnimator.getAnimatedValue();
      view.invalidate();
  }
}
