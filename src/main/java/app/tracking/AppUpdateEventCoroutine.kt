/*
 * Passes the current version and build to the tracker's g under APP_VERSION and APP_BUILD.
 */
package app.tracking

import a4.f_2

suspend fun trackAppUpdatedInstalledEvent(tracker: f_2, currentVersion: String, currentBuild: String) {
    tracker.g(f_2.a_2.APP_VERSION, currentVersion)
    tracker.g(f_2.a_2.APP_BUILD, currentBuild)
}
