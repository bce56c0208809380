/*
 * Receives the result of parsing an SVGA animation and plays it in the given image view. On
 * success it wraps the parsed entity in a drawable, applies the loop count passed at construction,
 * keeps the last frame after stopping, and starts playback.
 */
package app.similar.flow

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaVideoCallback(
    private val imageView: SVGAImageView,
    private val loops: Int,
) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        imageView.setImageDrawable(drawable)
        imageView.loops = loops
        imageView.clearsAfterStop = false
        imageView.startAnimation()
    }

    /**
     * Parse failures are ignored, and the view keeps whatever it showed before.
     */
    override fun onError() = Unit
}
