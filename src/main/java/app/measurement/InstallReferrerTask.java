/*
 * Fetches the install referrer for the requesting package on the app's task runner. The package
 * name goes into a Bundle under "package_name" and is passed to the referrer service, and a null
 * result or any thrown exception is only logged. The runner is asserted again afterwards, and
 * Validator.deleteFiles is called whether or not the fetch succeeded.
 */
package app.measurement;

import android.content.ServiceConnection;
import android.os.Bundle;

import internal.InstallReferrerService;

public final class InstallReferrerTask implements Runnable {
  public final InstallReferrerService referrerService;
  public final ReferrerRequest request;

  public InstallReferrerTask(ReferrerRequest request, InstallReferrerService referrerService, ServiceConnection connection) {
    this.request = request;
    this.referrerService = referrerService;
  }

  @Override
  public final void run() {
    ReferrerRequest referrerRequest = this.request;
    AppContext appContext = referrerRequest.appContext;
    String packageName = referrerRequest.packageName;
    InstallReferrerService referrerService = this.referrerService;
    appContext.app.getTaskRunner().assertRunning();
    Bundle bundle = new Bundle();
    bundle.putString("package_name", packageName);
    try {
      if (referrerService.fetchReferrer(bundle) == null) {
        appContext.app.getLogger().error.log("Install Referrer Service returned a null response");
      }
    } catch (Exception e) {
      appContext.app.getLogger().error.log("Exception occurred while retrieving the Install Referrer", e.getMessage());
    }
    appContext.app.getTaskRunner().assertRunning();
    Validator.deleteFiles();
  }
}
