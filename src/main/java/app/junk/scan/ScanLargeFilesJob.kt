/*
 * Scans external storage for large files, sorts them into the view model's six group lists by MIME
 * type, and builds a flat list of display rows. Each non-empty group becomes a title row with its
 * summed size followed by its files, and a bottom row closes the list. The group lists, the
 * display rows and the raw list share the same LargeFile objects, so type, isNeedRect and index
 * set here show in all three.
 */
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

class ScanLargeFilesJob(private val viewModel: SharedViewModel) {
    /**
     * Posts its LiveData values, so it may run on any thread.
     */
    suspend fun scanLargeFiles() {
        // Fresh lists on every call, so a repeat scan starts from empty groups instead of adding
        // to the previous run's.
        viewModel.firstGroupFiles = arrayListOf<LargeFile>()
        viewModel.secondGroupFiles = arrayListOf<LargeFile>()
        viewModel.thirdGroupFiles = arrayListOf<LargeFile>()
        viewModel.fourthGroupFiles = arrayListOf<LargeFile>()
        viewModel.fifthGroupFiles = arrayListOf<LargeFile>()
        viewModel.sixthGroupFiles = arrayListOf<LargeFile>()

        val items = mutableListOf<LargeFile>()
        viewModel.totalSize = 0L
        val largeFiles: MutableList<LargeFile> = ArrayList()
        try {
            val externalStorage = Environment.getExternalStorageDirectory()
            // Files.walkFileTree needs API 26, so older devices take the java.io walk below; here
            // FileCollector is handed largeFiles for the walk.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val start = Paths.get(externalStorage.absolutePath)
                Files.walkFileTree(start, FileCollector(largeFiles));

            } else {
                // onFail passes directories that cannot be opened to FileErrorHandler and the walk
                // goes on; a file is kept only when it exists, is a regular file and isLargeEnough
                // accepts its length.
                externalStorage.walk(FileWalkDirection.TOP_DOWN).onFail(FileErrorHandler)
                    .forEach { file ->
                        file.path
                        if (file.exists() && file.isFile && FileSizeUtil.isLargeEnough(file.length())) {
                            largeFiles.add(
                                LargeFile(
                                    path = file.absolutePath,
                                    name = file.name,
                                    size = file.length(),
                                    mimeType = MimeTypes.fromExtension(file.extension)
                                )
                            )
                        }
                    }
            }

        } catch (e: Exception) {
            // An exception ends the walk, but files collected before it are still grouped and
            // posted below.
            e.printStackTrace()
        }

        // Inside apply, this is the snapshot that largeFilesLiveData receives at the end.
        largeFiles.toList().apply {
            // Files of 3 and 5 bytes give 8.
            viewModel.totalSize = sumOf { it.size }

            // Checks run in this order and the first match wins, so a MIME type accepted by
            // several checkers goes to the earliest group and one accepted by none goes to the
            // sixth.
            forEach { item ->
                when {
                    FileTypeChecker.isVideo(item.mimeType) -> viewModel.firstGroupFiles.add(item)
                    FileTypeChecker.isAudio(item.mimeType) -> viewModel.secondGroupFiles.add(item)
                    FileTypeChecker.isImage(item.mimeType) -> viewModel.thirdGroupFiles.add(item)
                    FileTypeChecker.isApk(item.mimeType) -> viewModel.fourthGroupFiles.add(item)
                    FileTypeChecker.isDocument(item.mimeType) -> viewModel.fifthGroupFiles.add(item)
                    else -> viewModel.sixthGroupFiles.add(item)
                }
            }

            // Only the first group title keeps its top section visible
            var isShowTop = true

            // Each group block tags every member with its category, adds a title whose totalSize
            // is the members' sum, flags the last member isNeedRect, then appends the members.
            // Videos of 10 and 20 bytes give a title of 30 and two rows, the second flagged. Empty
            // groups add nothing.
            if (viewModel.firstGroupFiles.isNotEmpty()) {
                viewModel.firstGroupFiles.forEach { it.type = FileCategory.VIDEO }
                items.add(
                    LargeFile(
                        isTitle = true,
                        mimeType = FileTypes.groupTitle,
                        totalSize = viewModel.firstGroupFiles.sumOf { it.size },
                        type = FileCategory.VIDEO
                    )
                )
                // The isNotEmpty guard keeps size - 1 at zero or above.
                viewModel.firstGroupFiles[viewModel.firstGroupFiles.size - 1].isNeedRect = true
                items.addAll(viewModel.firstGroupFiles)
            }

            if (viewModel.secondGroupFiles.isNotEmpty()) {
                viewModel.secondGroupFiles.forEach { it.type = FileCategory.AUDIO }
                items.add(
                    LargeFile(
                        isTitle = true, mimeType = FileTypes.groupTitle,
                        totalSize = viewModel.secondGroupFiles.sumOf { it.size }, type = FileCategory.AUDIO
                    )
                )
                viewModel.secondGroupFiles[viewModel.secondGroupFiles.size - 1].isNeedRect = true
                items.addAll(viewModel.secondGroupFiles)
            }

            if (viewModel.thirdGroupFiles.isNotEmpty()) {
                viewModel.thirdGroupFiles.forEach { it.type = FileCategory.IMAGE }
                items.add(
                    LargeFile(
                        isTitle = true, mimeType = FileTypes.groupTitle,
                        totalSize = viewModel.thirdGroupFiles.sumOf { it.size }, type = FileCategory.IMAGE
                    )
                )
                viewModel.thirdGroupFiles[viewModel.thirdGroupFiles.size - 1].isNeedRect = true
                items.addAll(viewModel.thirdGroupFiles)
            }

            if (viewModel.fourthGroupFiles.isNotEmpty()) {
                viewModel.fourthGroupFiles.forEach { it.type = FileCategory.APK }
                items.add(
                    LargeFile(
                        isTitle = true, mimeType = FileTypes.groupTitle,
                        totalSize = viewModel.fourthGroupFiles.sumOf { it.size }, type = FileCategory.APK
                    )
                )
                viewModel.fourthGroupFiles[viewModel.fourthGroupFiles.size - 1].isNeedRect = true
                items.addAll(viewModel.fourthGroupFiles)
            }

            if (viewModel.fifthGroupFiles.isNotEmpty()) {
                viewModel.fifthGroupFiles.forEach { it.type = FileCategory.DOCUMENT }
                items.add(
                    LargeFile(
                        isTitle = true,
                        mimeType = FileTypes.groupTitle,
                        totalSize = viewModel.fifthGroupFiles.sumOf { it.size },
                        type = FileCategory.DOCUMENT
                    )
                )
                viewModel.fifthGroupFiles[viewModel.fifthGroupFiles.size - 1].isNeedRect = true
                items.addAll(viewModel.fifthGroupFiles)
            }

            // The last group holds what every checker rejected.
            if (viewModel.sixthGroupFiles.isNotEmpty()) {
                viewModel.sixthGroupFiles.forEach { it.type = FileCategory.OTHER }
                items.add(
                    LargeFile(
                        isTitle = true, mimeType = FileTypes.groupTitle,
                        totalSize = viewModel.sixthGroupFiles.sumOf { it.size }, type = FileCategory.OTHER
                    )
                )
                viewModel.sixthGroupFiles[viewModel.sixthGroupFiles.size - 1].isNeedRect = true
                items.addAll(viewModel.sixthGroupFiles)
            }

            // The first title row met gets isShowTop false and the flag stays false, so later
            // titles keep their constructed value; each row gets its position as index, e.g. with
            // videos present their title gets 0 and its first file 1.
            items.forEachIndexed { index, it ->
                if (it.isTitle && isShowTop) {
                    isShowTop = false
                    it.isShowTop = isShowTop
                }
                it.index = index
            }

            // Added after indexing, so the bottom row keeps LargeFile's default index and always
            // ends the list.
            items.add(
                LargeFile(
                    isBottom = true,
                    type = FileCategory.NULL
                )
            )

            // postValue delivers on the main thread, and only the latest value if several are
            // posted before delivery.
            viewModel.displayItemsLiveData.postValue(items)
            (viewModel.largeFilesLiveData as MutableLiveData<List<LargeFile>>).postValue(this)
        }
    }
}
