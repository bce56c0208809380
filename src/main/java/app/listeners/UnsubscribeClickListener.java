/*
 * Opens the Play Store subscription-management page for this app's annual subscription, logging
 * the click and setting a flag that the app was left for an external screen. The listener holds no
 * state, so one shared instance is exposed.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.AppFlags;

import app.util.Analytics;
import app.util.BillingManager;

import com.mireria.cleanup.filecleaner.junk.clean.App;

public final class UnsubscribeClickListener implements View.OnClickListener {
  public static final UnsubscribeClickListener instance = new UnsubscribeClickListener();

  @Override
  public final void onClick(View view) {
    int defaultValue = SettingsFragment.DEFAULT_VALUE;
    Analytics.INSTANCE.logEvent2("SETTINGS_UNSUB_CLK");
    AppFlags.openedExternally = true;
    BillingManager billingManager = BillingManager.INSTANCE;
    StringBuilder builder = new StringBuilder("https://play.google.com/store/account/subscriptions?sku=annual_0129&package=");
    App.Companion companion = App.Companion;
    Uri parse = Uri.parse(builder.append(App.getContext().getPackageName()).toString());
    Intent intent = new Intent("android.intent.action.VIEW", parse);
    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because the activity is started
    // from the application context rather than from an activity.
    intent.setFlags(268435456);
    try {
      App.getContext().startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
