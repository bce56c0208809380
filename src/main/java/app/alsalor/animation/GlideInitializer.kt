/*
 * Builds the Glide request manager from the application context rather than from any single
 * screen.
 */
package app.alsalor.animation

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mireria.cleanup.filecleaner.junk.clean.App

object GlideInitializer : () -> RequestManager {
    override fun invoke() = Glide.with(App.context)
}
