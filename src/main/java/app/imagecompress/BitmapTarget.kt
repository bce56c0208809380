/*
 * Adapts a Glide bitmap load to a plain callback, which receives each bitmap Glide reports ready.
 */
package app.imagecompress

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(private val callback: (Bitmap) -> Unit) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback(resource)
    }

    /**
     * Empty: a cleared load neither notifies the callback nor undoes anything it already received.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
