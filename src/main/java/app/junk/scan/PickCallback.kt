package app.junk.scan

import android.os.Environment
import app.photo.PhotoFile
import callbacks.SelectCallback
import media.MediaSource
import java.io.File
import java.util.ArrayList

/**
 * Receives the gallery images MediaPicker read and publishes them as photos for compression:
 * screenshots, large images (1 MB and more) and the rest of the gallery. The MediaStore id goes
 * with each photo, so the original can be removed once its compressed copy is saved.
 */
class PickCallback(private val viewModel: SharedViewModel) : SelectCallback<MediaSource> {

    override fun onSelected(list: ArrayList<MediaSource>) {
        val photos = list.filter { it.realPath != null && it.size > 0 }.map { item ->
            val folder = item.parentFolderName ?: ""
            when {
                isScreenshot(item.realPath, folder) ->
                    PhotoFile.ScreenshotFile(item.realPath, item.size, folder, item.id)
                item.size >= LARGE_IMAGE_SIZE ->
                    PhotoFile.LargeImageFile(item.realPath, item.size, folder, item.id)
                else -> PhotoFile.GalleryFile(item.realPath, item.size, folder, item.id)
            }
        }
        viewModel.photoList.clear()
        viewModel.photoList.addAll(photos)
        viewModel.photoSizeData.value = photos.sumOf { it.size }
        viewModel.photoSignal.value = photos
    }

    private fun isScreenshot(path: String, folder: String): Boolean {
        if (folder.equals(Environment.DIRECTORY_SCREENSHOTS, ignoreCase = true)) return true
        val parent = File(path).parentFile?.name ?: return false
        return parent.equals("Screenshots", ignoreCase = true)
    }

    private companion object {
        const val LARGE_IMAGE_SIZE = 1024L * 1024L
    }
}
