/*
 * Holds a Glide request manager and its default request options, and each is built only on first
 * access.
 */
package app.alsalor.animation

import com.bumptech.glide.RequestManager

object GlideHolder {
    val glideLazy: Lazy<RequestManager> = lazy(GlideInitializer)

    val glide: RequestManager
        get() = glideLazy.value

    val requestOptionsLazy = lazy(RequestOptionsInitializer)
}
