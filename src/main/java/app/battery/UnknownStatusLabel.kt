/*
 * Returns the localized unknown-status text from the given context's resources on each call.
 */
package app.battery

import android.content.Context
import com.mireria.cleanup.filecleaner.junk.clean.R

class UnknownStatusLabel(val context: Context) : () -> String {
    override fun invoke(): String {
        return context.getString(R.string.battery_opt_unknow)
    }
}
