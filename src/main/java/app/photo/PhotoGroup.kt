/*
 * Sealed set of photo list sections, each supplying its title string resource; EmptyGroup is the
 * trailing section that holds no photos.
 */
package app.photo

import com.mireria.cleanup.filecleaner.junk.clean.R

sealed class PhotoGroup {
    abstract fun getTitleRes(): Int

    object ScreenshotGroup : PhotoGroup() {
        override fun getTitleRes() = R.string.photo_screenshots
    }

    object LargeImageGroup : PhotoGroup() {
        override fun getTitleRes() = R.string.photo_large_images
    }

    object GalleryGroup : PhotoGroup() {
        override fun getTitleRes() = R.string.photo_gallery
    }

    object EmptyGroup : PhotoGroup() {
        override fun getTitleRes() = R.string.string_null
    }
}
