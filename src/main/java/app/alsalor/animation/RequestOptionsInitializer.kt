package app.alsalor.animation

import app.util.dp2px
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.App

object RequestOptionsInitializer : () -> Any {
    /**
     * Built on the shared GlideHolder manager, which is created first if needed.
     */
    override fun invoke() = GlideHolder.glide
        .r(
            RequestOptions()
                // video thumbnails are taken from the frame at 4 seconds
                .frame(4000000L)
                .c()
                .i(R.drawable.file_other_icon)
                .t(R.drawable.file_other_icon)
                .apply(
                    RequestOptions().E(
                        c5.i_2(),
                        RoundedCorners(App.context.dp2px(50f).toInt())
                    )
                )
        )
}
