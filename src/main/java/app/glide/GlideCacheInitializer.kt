/*
 * Builds a Glide request manager bound to the given context, whose default options pick the video
 * frame at 4,000,000 microseconds (four seconds in).
 */
package app.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

class GlideCacheInitializer(private val context: Context) : () -> RequestManager {

    override fun invoke(): RequestManager {
        return Glide.with(context).applyDefaultRequestOptions(
            RequestOptions()
                .frame(4_000_000)
        )
    }
}
