package app.common

import android.content.res.Configuration
import com.mireria.cleanup.filecleaner.junk.clean.App

/**
 * True while the system is in dark mode; notifications then use their compact custom layouts.
 */
val isNighModel: Boolean
    get() = (App.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES
