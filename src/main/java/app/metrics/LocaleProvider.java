/*
 * Publishes the default locale's language and country to subscribers. Construction registers a
 * receiver for the system locale-change broadcast, and each broadcast notifies all observers with
 * a freshly read locale. subscribe also hands a new subscriber the current locale asynchronously,
 * so it gets a value without waiting for a change.
 */
package app.metrics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Locale;

import app.reflect.ReflectionUtils;

/**
 * 处理国别更改广播
 */
public final class LocaleProvider extends DataProvider<setPendingLiveData> {

	public BroadcastReceiver localeReceiver;
	public static final int INITIAL = 0;

	public LocaleProvider() {
		super("LocaleProvider");
		localeReceiver = new BroadcastReceiver() {
			@Override
			public final void onReceive(Context context, Intent intent) {

				notifyObservers(LocaleProvider.getCurrentLocale());
			}
		};

		// If the app context is not yet set when this is built, no receiver is registered, and
		// subscribers only get the value sent when they subscribe.
		Context context = ReflectionUtils.appContext;
		IntentFilter filter =  new IntentFilter("android.intent.action.LOCALE_CHANGED");
		if (context != null) {
			context.registerReceiver(localeReceiver, filter);
		}
	}

	/**
	 * Each call builds a new object from the JVM default Locale, so it reflects the default at the
	 * moment of the call.
	 */
	public static setPendingLiveData getCurrentLocale() {
		return new setPendingLiveData(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
	}

	@Override
	public final void subscribe(final Subscriber<setPendingLiveData> listener) {
		super.subscribe(listener);
		// Runs after super.subscribe, so the listener is registered before its first value
		// arrives.
		runAsync(new SafeRunnable() {
			@Override
			public final void safeRun() throws Exception {
				listener.handle(LocaleProvider.getCurrentLocale());
			}
		});
	}
}
