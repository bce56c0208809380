/*
 * Files.walkFileTree visitor that mirrors FileCollector. visitFile classifies each existing file
 * as an installed APK, a cache file or a residual file, and postVisitDirectory records empty
 * directories. All results go into caller-owned lists, and matched sizes are added to
 * scanState.junkTotal. Both callbacks end the walk with TERMINATE once CleanFlags.isCleaned is
 * set, and entries that fail to be read are passed over.
 */
package app.junk.scan

import android.os.Build
import app.util.FileTypeChecker
import app.util.FileTypes
import app.util.MimeTypes
import app.util.AppUtils
import java.io.File
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes
import kotlin.io.path.extension
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name

/**
 * Walks file tree; only read operations.
 */
class FileTreeScanner(
    val scanState: SharedViewModel,
    val junkFiles: MutableList<FcFile>,
    val largeFiles: MutableList<FcFile>,
    val cacheFiles: MutableList<FcFile>,
    val residualFiles: MutableList<FcFile>
) : SimpleFileVisitor<Path>() {
    /**
     * Every directory is entered, and no subtree is skipped.
     */
    override fun preVisitDirectory(dir: Path, attrs: BasicFileAttributes): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    /**
     * Runs after the directory's children have been visited, so it sees the entries that are
     * present at the end of that visit. An empty directory is added with size 0 and does not
     * change junkTotal.
     */
    override fun postVisitDirectory(dir: Path?, exc: IOException?): FileVisitResult {
        if (CleanFlags.isCleaned) return FileVisitResult.TERMINATE
        if (dir != null && Files.exists(dir)) {
            scanState.scannedPaths.add(dir.toAbsolutePath().toString())
            val fpath = dir.toAbsolutePath().toString()
            // a directory whose entries cannot be listed counts as empty
            var isEmpty = true
            // Paths and listDirectoryEntries are used on API 26 (O) and above, and File.listFiles
            // below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val p = Paths.get(fpath)
                p.listDirectoryEntries()
                if (p.listDirectoryEntries().isNotEmpty()) isEmpty = false
            } else {
                val f = File(fpath)
                if (f.listFiles() != null) {
                    if (f.listFiles().size != 0) isEmpty = false
                }
            }
            if (isEmpty) {
                junkFiles.add(
                    FcFile(
                        dir.toAbsolutePath().toString(), dir.name,
                        "", null, Files.getLastModifiedTime(dir).toMillis(), 0, FileTypes.DIRECTORY,
                        fileType = 5
                    )
                )
            }
        }
        return FileVisitResult.CONTINUE
    }

    /**
     * Files.exists skips entries that no longer exist. A file passing several checks is added to
     * several lists and counted each time. Its fileType ends as the last match, for example 3 when
     * it is both cache and residual.
     */
    override fun visitFile(file: Path, attrs: BasicFileAttributes): FileVisitResult {
        if (CleanFlags.isCleaned) return FileVisitResult.TERMINATE
        if (Files.exists(file)) {
            scanState.scannedPaths.add(file.parent.toAbsolutePath().toString())
            val mimetype =
                MimeTypes.fromExtension(file.extension)
            val f = FcFile(
                file.toAbsolutePath().toString(), file.name,
                "", null, Files.getLastModifiedTime(file).toMillis(), Files.size(file), mimetype
            )
            // Here only installed APKs add to junkTotal, and they go to largeFiles rather than
            // junkFiles.
            if (FileTypeChecker.isApk(f.mimeType) && AppUtils.isApkPackageInstalled(f.fpath)) {
                scanState.junkTotal += f.size
                f.setFileType(2)
                f.apkVersion = AppUtils.getApkVersion(f.fpath)
                f.apkIcon = AppUtils.getApkIcon(f.fpath)
                largeFiles.add(f)
            }
            if (scanState.isCacheFile(f)) {
                scanState.junkTotal += f.size
                f.setFileType(4)
                cacheFiles.add(f)
            }
            if (scanState.isResidualFile(f)) {
                scanState.junkTotal += f.size
                f.setFileType(3)
                residualFiles.add(f)
            }
        }
        return FileVisitResult.CONTINUE
    }

    /**
     * Returning CONTINUE passes over an unreadable file instead of rethrowing exc, which would end
     * the walk.
     */
    override fun visitFileFailed(file: Path, exc: IOException): FileVisitResult {
        return FileVisitResult.CONTINUE
    }
}
