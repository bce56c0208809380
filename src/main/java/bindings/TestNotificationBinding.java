/*
 * Holds views of the notification-test screen that the caller has already inflated and found;
 * nothing is inflated or looked up here, and getRoot hands back the outer LinearLayout.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * The test-notification screen (fragment_notification_test): the send_* buttons and the toolbar.
 * The buttons are taken in id string order; only the toolbar is kept.
 */
public final class TestNotificationBinding implements ViewBinding {
  /**
   * The same object passed to the constructor, returned by getRoot as the screen's content view.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The one child view a caller can reach through this binding after construction.
   */
  @NonNull
  public final AppToolbar toolbar;

  public TestNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button sendNotification1,
      @NonNull Button sendNotification10,
      @NonNull Button sendNotification11,
      @NonNull Button sendNotification13,
      @NonNull Button sendNotification14,
      @NonNull Button sendNotification15,
      @NonNull Button sendNotification16,
      @NonNull Button sendNotification17,
      @NonNull Button sendNotification18,
      @NonNull Button sendNotification19,
      @NonNull Button sendNotification2,
      @NonNull Button sendNotification20,
      @NonNull Button sendNotification21,
      @NonNull Button sendNotification22,
      @NonNull Button sendNotification23,
      @NonNull Button sendNotification3,
      @NonNull Button sendNotification4,
      @NonNull Button sendNotification5,
      @NonNull Button sendNotification6,
      @NonNull Button sendNotification7,
      @NonNull Button sendNotification8,
      @NonNull Button sendNotification9,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // ViewBinding asks for the root; this is the LinearLayout given to the constructor.
    return rootView;
  }
}
