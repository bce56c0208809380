/*
 * Prepares a bundle upload on the service's task executor. After the thread checks, it asks Google
 * Play services whether the installed version meets the minimum given to the availability check.
 * If it does not, it logs this and answers the callback at once with an empty byte array.
 * Otherwise it queues a BundleSender on the same executor to do the work.
 */
package app.measurement;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.Objects;

import internal.BundleCallback;
import support.ServiceHelper;

public final class BundleUploadTask implements Runnable {
    public final BundleCallback callback;
    public final String packageName;
    public final EventParcel request;
    public final AppMeasurementDynamiteService service;

    public BundleUploadTask(AppMeasurementDynamiteService appMeasurementDynamiteService, BundleCallback bundleCallback, EventParcel eventParcel, String str) {
        this.service = appMeasurementDynamiteService;
        this.callback = bundleCallback;
        this.request = eventParcel;
        this.packageName = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BundleCallback bundleCallback;
        TaskExecutor taskExecutor = this.service.a.getTaskExecutor();
        bundleCallback = this.callback;
        EventParcel eventParcel = this.request;
        String str = this.packageName;
        taskExecutor.checkThread();
        taskExecutor.checkWorkerThread();
        ServiceHelper serviceHelper = ((Validator) taskExecutor.validator).getServiceHelper();
        Objects.requireNonNull(serviceHelper);
        // Any result other than zero means unavailable or out of date. The callback is still
        // answered so the caller is not left waiting.
        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(((Validator) serviceHelper.validator).context, 12451000) != 0) {
            ((Validator) taskExecutor.validator).getLogSink().infoLogger.logMessage("Not bundling data. Service unavailable or out of date");
            ((Validator) taskExecutor.validator).getServiceHelper().sendBundle(bundleCallback, new byte[0]);
            return;
        }
        // The work is queued as a separate task rather than done inline.
        taskExecutor.execute(new BundleSender(taskExecutor, eventParcel, str, bundleCallback));
    }
}
