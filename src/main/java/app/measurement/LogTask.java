package app.measurement;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.google.android.gms.common.util.ProcessUtils;

import java.util.Objects;

public final class LogTask implements Runnable {
    public final LogSink logger;
    public final int level;
    public final String message;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public LogTask(LogSink logSink, int i, String str, Object arg1, Object arg2, Object arg3) {
        this.logger = logSink;
        this.level = i;
        this.message = str;
        this.firstArg = arg1;
        this.secondArg = arg2;
        this.thirdArg = arg3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String value;
        PersistedConfig persistedConfig = ((Validator) this.logger.validator).getPersistedConfig();
        if (!persistedConfig.isInitialized()) {
            Log.println(6, this.logger.getTag(), "Persisted config not initialized. Not logging error/warn");
            return;
        }
        LogSink logSink = this.logger;
        if (logSink.mode == '\u0000') {
            AppConfig appConfig = ((Validator) logSink.validator).appConfig;
            if (appConfig.isMainProcess == null) {
                synchronized (appConfig) {
                    if (appConfig.isMainProcess == null) {
                        ApplicationInfo applicationInfo = ((Validator) appConfig.validator).context.getApplicationInfo();
                        String myProcessName = ProcessUtils.getMyProcessName();
                        boolean isMain = false;
                        if (applicationInfo != null) {
                            String processName = applicationInfo.processName;
                            if (processName != null && processName.equals(myProcessName)) {
                                isMain = true;
                            }
                            appConfig.isMainProcess = isMain;
                        }
                        if (appConfig.isMainProcess == null) {
                            appConfig.isMainProcess = true;
                            ((Validator) appConfig.validator).getLogSink().errorLogger.logMessage("My process not in the list of running processes");
                        }
                    }
                }
            }
            if (appConfig.isMainProcess.booleanValue()) {
                LogSink sink = this.logger;
                Objects.requireNonNull((Validator) sink.validator);
                sink.mode = 'C';
            } else {
                LogSink sink = this.logger;
                Objects.requireNonNull((Validator) sink.validator);
                sink.mode = 'c';
            }
        }
        LogSink sink = this.logger;
        if (sink.throttleMs < 0) {
            ((Validator) sink.validator).appConfig.load();
            this.logger.throttleMs = 79000;
        }
        char levelChar = "01VDIWEA?".charAt(this.level);
        char mode = this.logger.mode;
        long throttle = this.logger.throttleMs;
        String formatMessage = LogSink.formatMessage(true, this.message, this.firstArg, this.secondArg, this.thirdArg);
        String entry = "2" + levelChar + mode + throttle + ":" + formatMessage;
        if (entry.length() > 1024) {
            entry = entry.substring(0, 1024);
        }
        ConfigKeyStore configKeyStore = persistedConfig.configKeyStore;
        if (configKeyStore != null) {
            configKeyStore.persistedConfig.checkThread();
            if (configKeyStore.persistedConfig.getPreferences().getLong(configKeyStore.initKey, 0L) == 0) {
                configKeyStore.initialize();
            }
            if (entry == null) {
                value = "";
            } else {
                value = String.valueOf(entry);
            }
            long count = configKeyStore.persistedConfig.getPreferences().getLong(configKeyStore.countKey, 0L);
            if (count <= 0) {
                SharedPreferences.Editor edit = configKeyStore.persistedConfig.getPreferences().edit();
                edit.putString(configKeyStore.valueKey, value);
                edit.putLong(configKeyStore.countKey, 1L);
                edit.apply();
                return;
            }
            // Keep a single stored entry, replacing it with a chance that shrinks as the count grows.
            long randomValue = ((Validator) configKeyStore.persistedConfig.validator).getServiceHelper().getRandom().nextLong() & Long.MAX_VALUE;
            long newCount = count + 1;
            long threshold = Long.MAX_VALUE / newCount;
            SharedPreferences.Editor edit = configKeyStore.persistedConfig.getPreferences().edit();
            if (randomValue < threshold) {
                edit.putString(configKeyStore.valueKey, value);
            }
            edit.putLong(configKeyStore.countKey, newCount);
            edit.apply();
        }
    }
}
