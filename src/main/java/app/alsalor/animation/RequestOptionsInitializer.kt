/*
 * Sets default request options on the shared Glide request manager: a generic file icon for both
 * placeholder and error, and a center crop with rounded corners. GlideHolder runs it lazily, so
 * these defaults only apply once requestOptionsLazy is read.
 */
package app.alsalor.animation

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.util.dpToPx
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.App

object RequestOptionsInitializer : () -> Any {
    override fun invoke() = GlideHolder.glide
        .applyDefaultRequestOptions(
            RequestOptions()
                // video thumbnails are taken from the frame at 4 seconds
                .frame(4000000L)
                .centerCrop()
                .error(R.drawable.file_other_icon)
                .placeholder(R.drawable.file_other_icon)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(App.context.dpToPx(50f).toInt())
                    )
                )
        )
}
