package app.common

import android.content.res.Configuration
import com.mireria.cleanup.filecleaner.junk.clean.App

/**
 * True while the system is in night (dark) mode; the custom notification layouts are light, so the
 * notification builders fall back to the compact layout then.
 */
val isNighModel: Boolean
    get() = (App.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
