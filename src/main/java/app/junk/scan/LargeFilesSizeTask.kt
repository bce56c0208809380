/*
 * Runs as a suspend lambda that resets viewModel.largeFilesSize, walks the external storage root
 * and stores the sum on the view model and in its LiveData. On API 26 and above, SizeSumVisitor
 * does the java.nio walk; older devices use Kotlin's File.walk with the FileSizeUtil size check.
 */
package app.junk.scan

import android.os.Build
import android.os.Environment
import app.util.PrintStackTraceHandler
import app.util.SizeSumVisitor
import kotlinx.coroutines.CoroutineScope
import app.util.FileSizeUtil
import java.nio.file.Files
import java.nio.file.Paths
import kotlin.jvm.internal.Ref

// Sums the sizes of the large files on external storage and publishes the total.
class LargeFilesSizeTask(private val viewModel: SharedViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Until the walk ends, readers of this field see zero rather than an old total.
        viewModel.largeFilesSize = 0
        val totalSize = Ref.LongRef()
        try {
            val root = Environment.getExternalStorageDirectory()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val path = Paths.get(root.absolutePath)
                // SizeSumVisitor receives the LongRef itself, so whatever it adds is in
                // totalSize.element after the walk.
                Files.walkFileTree(path, SizeSumVisitor(totalSize))
            } else {
                // onFail passes directories that cannot be listed to PrintStackTraceHandler, and
                // the walk goes on.
                val files = root.walk(FileWalkDirection.TOP_DOWN).onFail(PrintStackTraceHandler)
                for (file in files) {
                    // Only files that FileSizeUtil accepts as large add to the sum.
                    if (file.exists()
                        && file.isFile
                        && FileSizeUtil.isLargeEnough(file.length())
                    ) {
                        totalSize.element += file.length()
                    }
                }
            }
        } catch (e: Exception) {
            // An exception ends the walk early, but the partial sum is still stored and posted
            // below.
            e.printStackTrace()
        }
        val sizeLong = totalSize.element
        viewModel.largeFilesSize = sizeLong
        val liveData = viewModel.largeFilesSizeLiveData
        // postValue can be called off the main thread; LiveData delivers the value on the main
        // thread.
        liveData.postValue(sizeLong)
    }
}
