package app.glide

import android.content.Context
import com.bumptech.glide.Glide
import options.CacheRequestOptions

class GlideCacheInitializer(private val context: Context) : () -> Any {

    /**
     * Builds fresh options on every call; nothing is kept between invocations.
     */
    override fun invoke(): Any {
        return Glide.with(context).r(
            CacheRequestOptions()
                .frame(4_000_000)
                .build()
        )
    }
}
