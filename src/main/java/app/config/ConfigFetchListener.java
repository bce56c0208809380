/*
 * Runs when a remote config fetch task finishes. On success, it copies the two ad settings strings
 * into the config's in-app defaults. Each key is read and test-parsed with Gson in its own try
 * block, so a bad value for one key does not stop the other. A key whose value is empty or fails
 * to parse is left out. Defaults are set only when at least one key remains. INSTANCE is one
 * shared listener with no fields of its own.
 */
package app.config;

import com.google.gson.Gson;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mireria.cleanup.filecleaner.junk.clean.ad.data.AdIdConfig;
import com.mireria.cleanup.filecleaner.junk.clean.ad.data.OpenAdConfig;

import java.util.HashMap;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigFetchListener implements OnCompleteListener
{
    public static final ConfigFetchListener INSTANCE;
    
    static {
        INSTANCE = new ConfigFetchListener();
    }
    
    @Override
    public final void onComplete(final Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed fetch leaves the defaults untouched.
        if (task.isSuccessful()) {
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            try {
                final String string = RemoteConfig.INSTANCE.getRemoteConfig().getString("ADS_CONFIG");
                Intrinsics.checkNotNullExpressionValue(string, "firebaseRemoteConfig.getString(ADS_CONFIG)");
                // Empty strings are skipped without being parsed.
                if (string.length() != 0) {
                    // Parsed only to make sure the value is valid before it becomes a default
                    final AdIdConfig adIdConfig = new Gson().fromJson(string, AdIdConfig.class);
                    // This is reached only if fromJson did not throw. The raw string is stored,
                    // not the parsed object.
                    hashMap.put("ADS_CONFIG", string);
                }
            }
            catch (Throwable e) {
                // The exception is wrapped and then discarded, so this key is simply not added.
                ResultKt.createFailure(e);
            }
            try {
                final String string2 = RemoteConfig.INSTANCE.getRemoteConfig().getString("OPEN_AD_CONFIG");
                Intrinsics.checkNotNullExpressionValue(string2, "firebaseRemoteConfig.getString(OPEN_AD_CONFIG)");
                if (string2.length() != 0) {
                    final OpenAdConfig openAdConfig = new Gson().fromJson(string2, OpenAdConfig.class);
                    hashMap.put("OPEN_AD_CONFIG", string2);
                }
            }
            catch (Throwable e) {
                ResultKt.createFailure(e);
            }
            // Skips the call when neither key produced a value, so setDefaultsAsync never receives
            // an empty map.
            if (!hashMap.isEmpty()) {
                RemoteConfig.INSTANCE.getRemoteConfig().setDefaultsAsync(hashMap);
            }
        }
    }
}
