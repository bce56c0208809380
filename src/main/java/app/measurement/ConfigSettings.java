/*
 * Collects the values needed to set up measurement. It always stores the application context and
 * an optional install timestamp. When a settings snapshot is given, it also copies the snapshot's
 * ids, collection flag, first-open time and app version, and reads a default-collection flag from
 * its bundle. Without a snapshot, collectionEnabled stays true, firstOpenTime stays zero, and the
 * other fields stay null.
 */
package app.measurement;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

import internal.SettingsSnapshot;

public final class ConfigSettings {
    public final Context appContext;
    public long firstOpenTime;
    @Nullable
    public final Long installTimestamp;
    @Nullable
    public SettingsSnapshot settings;
    public boolean collectionEnabled = true;
    @Nullable
    public String appId = null;
    @Nullable
    public String gmpAppId = null;
    @Nullable
    public String appInstanceId = null;
    @Nullable
    public String appVersion = null;
    @Nullable
    public Boolean defaultCollectionEnabled = null;

    public ConfigSettings(Context context, @Nullable SettingsSnapshot settingsSnapshot, @Nullable Long l) {
        Preconditions.checkNotNull(context);
        // Stores the application context rather than the given one, and checks it is not null.
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.installTimestamp = l;
        if (settingsSnapshot != null) {
            this.settings = settingsSnapshot;
            this.appId = settingsSnapshot.appId;
            this.gmpAppId = settingsSnapshot.gmpAppId;
            this.appInstanceId = settingsSnapshot.appInstanceId;
            this.collectionEnabled = settingsSnapshot.collectionEnabled;
            this.firstOpenTime = settingsSnapshot.firstOpenTime;
            this.appVersion = settingsSnapshot.appVersion;
            Bundle bundle = settingsSnapshot.settingsBundle;
            // defaultCollectionEnabled stays null when the snapshot has no bundle.
            if (bundle != null) {
                // A bundle without the key yields true.
                this.defaultCollectionEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
