/*
 * Writes the same toggle record as the bulk action: enabled true inserts a NotifyAppToggleEvent
 * for the package and false deletes it. The DAO call runs directly on the calling thread, so the
 * adapter launches it on IO.
 */
package notifyapp

import com.mireria.cleanup.filecleaner.junk.clean.App
import notifydata.AppData
import notifydb.NotifyAppToggleEvent

class NotifyAppEnableAction(private val enabled: Boolean, private val app: AppData) {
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
