package app.junk.scan

import android.os.Build
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import app.junk.FileCategory
import app.util.FileCollector
import app.util.FileErrorHandler
import app.util.FileSizeUtil
import app.util.FileTypeChecker
import app.util.FileTypes
import app.util.MimeTypes
import java.nio.file.Files
import java.nio.file.Paths

/**
 * Collects large files on external storage, groups them by type and publishes a display list and a
 * flat list.
 */
class ScanLargeFilesJob(private val viewModel: SharedViewModel) {
    /**
     * Sets LiveData values directly, which LiveData only allows on the main thread, so this must
     * resume on the main thread.
     */
    suspend fun scanLargeFiles() {
        // Fresh lists on each run, so a rescan never appends to the previous results.
        viewModel.videoFiles = arrayListOf<LargeFile>()
        viewModel.audioFiles = arrayListOf<LargeFile>()
        viewModel.imageFiles = arrayListOf<LargeFile>()
        viewModel.apkFiles = arrayListOf<LargeFile>()
        viewModel.documentFiles = arrayListOf<LargeFile>()
        viewModel.otherFiles = arrayListOf<LargeFile>()

        val items = mutableListOf<LargeFile>()
        viewModel.totalSize = 0L
        val largeFiles: MutableList<LargeFile> = ArrayList()
        try {
            val externalStorage = Environment.getExternalStorageDirectory()
            // java.nio.file needs API 26; older devices use the Kotlin File walk below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val start = Paths.get(externalStorage.absolutePath)
                Files.walkFileTree(start, FileCollector(largeFiles));

            } else {
                // onFail handles unreadable directories so one failure does not abort the walk.
                externalStorage.walk(FileWalkDirection.TOP_DOWN).onFail(FileErrorHandler)
                    .forEach { file ->
                        file.path
                        // exists() guards against files removed between listing and reading.
                        if (file.exists() && file.isFile && FileSizeUtil.isLargeEnough(file.length())) {
                            largeFiles.add(
                                LargeFile(
                                    path = file.absolutePath,
                                    name = file.name,
                                    size = file.length(),
                                    mimeType = MimeTypes.resolve(FileTypes, file.extension)
                                )
                            )
                        }
                    }
            }

        } catch (e: Exception) {
            // A failure is only logged; files collected before it are still grouped and published.
            e.printStackTrace()
        }

        // Inside apply, `this` is this snapshot, which is published unchanged as the flat list at
        // the end.
        largeFiles.toList().apply {
            viewModel.totalSize = sumOf { it.size }

            forEach { item ->
                when {
                    // Order matters: the first matching check wins, and anything unmatched lands
                    // in the other group.
                    FileTypeChecker.isVideo(item.mimeType) -> viewModel.videoFiles.add(item)
                    FileTypeChecker.isAudio(item.mimeType) -> viewModel.audioFiles.add(item)
                    FileTypeChecker.isImage(item.mimeType) -> viewModel.imageFiles.add(item)
                    FileTypeChecker.isApk(item.mimeType) -> viewModel.apkFiles.add(item)
                    FileTypeChecker.isDocument(item.mimeType) -> viewModel.documentFiles.add(item)
                    else -> viewModel.otherFiles.add(item)
                }
            }

            // Only the first group title keeps its top section visible
            var isShowTop = true

            // Each non-empty group adds a title row with its byte total, then its files. Empty
            // groups add no title. Group order is video, audio, image, apk, document, other.
            if (viewModel.videoFiles.isNotEmpty()) {
                viewModel.videoFiles.forEach { it.type = FileCategory.VIDEO }
                items.add(
                    LargeFile(
                        isTitle = true,
                        mimeType = FileTypes.groupTitle,
                        totalSize = viewModel.videoFiles.sumOf { it.size },
                        type = FileCategory.VIDEO
                    )
                )
                // Flags the group's last file, which is safe because the group is non-empty here.
                viewModel.videoFiles[viewModel.videoFiles.size - 1].isNeedRect = true
                items.addAll(viewModel.videoFiles)
            }

            if (viewModel.audioFiles.isNotEmpty()) {
                viewModel.audioFiles.forEach { it.type = FileCategory.AUDIO }
                items.add(
                    LargeFile(
                        isTitle = true, mimeType = FileTypes.groupTitle,
                        totalSize = viewModel.audioFiles.sumOf { it.size }, type = FileCategory.AUDIO
                    )
                )
                viewModel.audioFiles[viewModel.audioFiles.size - 1].isNeedRect = true
                items.addAll(viewModel.audioFiles)
            }

            if (viewModel.imageFiles.isNotEmpty()) {
                viewModel.imageFiles.forEach { it.type = FileCategory.IMAGE }
                items.add(
                    LargeFile(
                        isTitle = true, mimeType = FileTypes.groupTitle,
                        totalSize = viewModel.imageFiles.sumOf { it.size }, type = FileCategory.IMAGE
                    )
                )
                viewModel.imageFiles[viewModel.imageFiles.size - 1].isNeedRect = true
                items.addAll(viewModel.imageFiles)
            }

            if (viewModel.apkFiles.isNotEmpty()) {
                viewModel.apkFiles.forEach { it.type = FileCategory.APK }
                items.add(
                    LargeFile(
                        isTitle = true, mimeType = FileTypes.groupTitle,
                        totalSize = viewModel.apkFiles.sumOf { it.size }, type = FileCategory.APK
                    )
                )
                viewModel.apkFiles[viewModel.apkFiles.size - 1].isNeedRect = true
                items.addAll(viewModel.apkFiles)
            }

            if (viewModel.documentFiles.isNotEmpty()) {
                viewModel.documentFiles.forEach { it.type = FileCategory.DOCUMENT }
                items.add(
                    LargeFile(
                        isTitle = true,
                        mimeType = FileTypes.groupTitle,
                        totalSize = viewModel.documentFiles.sumOf { it.size },
                        type = FileCategory.DOCUMENT
                    )
                )
                viewModel.documentFiles[viewModel.documentFiles.size - 1].isNeedRect = true
                items.addAll(viewModel.documentFiles)
            }

            if (viewModel.otherFiles.isNotEmpty()) {
                viewModel.otherFiles.forEach { it.type = FileCategory.OTHER }
                items.add(
                    LargeFile(
                        isTitle = true, mimeType = FileTypes.groupTitle,
                        totalSize = viewModel.otherFiles.sumOf { it.size }, type = FileCategory.OTHER
                    )
                )
                viewModel.otherFiles[viewModel.otherFiles.size - 1].isNeedRect = true
                items.addAll(viewModel.otherFiles)
            }

            items.forEachIndexed { index, it ->
                if (it.isTitle && isShowTop) {
                    // Only the first title row gets isShowTop set to false; later titles keep
                    // their constructed value.
                    isShowTop = false
                    it.isShowTop = isShowTop
                }
                // index matches the row's position, so titles count too.
                it.index = index
            }

            // Footer row is added after indexing, so its index keeps the default.
            items.add(
                LargeFile(
                    isBottom = true,
                    type = FileCategory.NULL
                )
            )

            // The display list holds titles and the footer; the flat list holds only files. The
            // cast fails unless largeFilesLiveData really is a MutableLiveData.
            viewModel.displayItemsLiveData.value = items
            (viewModel.largeFilesLiveData as MutableLiveData<List<LargeFile>>).value = this
        }
    }
}
