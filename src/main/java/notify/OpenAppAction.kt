/*
 * Opens the app behind a tapped notification, unless its package equals the one this app's own
 * classes use. launchedExternalApp is set before the launch attempt, even when no launch intent
 * exists. Errors during launch are printed and ignored.
 */
package notify

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AppFlags
import notifydata.NotifyItem

class OpenAppAction(private val recyclerView: RecyclerView) : (View, NotifyItem) -> (Unit) {
    override fun invoke(
        view: View,
        itemData: NotifyItem
    ) {
        if (itemData.packageName != "com.mireria.cleanup.filecleaner.junk.clean") {
            AppFlags.launchedExternalApp = true
            val context = recyclerView.context
            val packageName = itemData.packageName
            try {
                val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
                // getLaunchIntentForPackage returns null for a package with no launcher activity,
                // and then nothing opens.
                if (launchIntent != null) {
                    context.startActivity(launchIntent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
