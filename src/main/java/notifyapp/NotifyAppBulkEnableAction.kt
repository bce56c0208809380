/*
 * Inserts a NotifyAppToggleEvent keyed by the app's package name when enabled is true and deletes
 * one when false. The DAO is called synchronously on the caller's thread, and the adapter runs
 * this from its IO scope.
 */
package notifyapp

import com.mireria.cleanup.filecleaner.junk.clean.App
import notifydata.AppData
import notifydb.NotifyAppToggleEvent

class NotifyAppBulkEnableAction(private val enabled: Boolean, private val app: AppData) {
    fun execute() {
        if (enabled) {
            App.database.notifyAppDao().insert(
                NotifyAppToggleEvent(
                    packageName = app.packageName
                )
            )
        } else {
            App.database.notifyAppDao().delete(
                NotifyAppToggleEvent(
                    packageName = app.packageName
                )
            )
        }
    }
}
