/*
 * A SimpleFileVisitor that appends every visited file accepted by FileSizeUtil.isLargeEnough to
 * the caller's list as a LargeFile with its absolute path, name, size and MIME type. Directories
 * are always entered, and entries that fail to open are skipped.
 */
package app.util

import app.junk.scan.LargeFile
import kotlin.io.path.extension
import kotlin.io.path.name
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes

/**
 * FileCollector - Collects the files that pass the large-file size check
 */
class FileCollector(private val files: MutableList<LargeFile>) : SimpleFileVisitor<Path>() {

    override fun preVisitDirectory(dir: Path, attrs: BasicFileAttributes): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    @Throws(IOException::class)
    override fun visitFile(file: Path, attrs: BasicFileAttributes): FileVisitResult {
        // Only files that pass FileSizeUtil.isLargeEnough are collected. An IOException from Files.size
        // ends the whole walk with that exception.
        if (FileSizeUtil.isLargeEnough(Files.size(file))) {
            val extension = file.extension
            val mimeType = MimeTypes.fromExtension(extension)
            // Files.size is read a second time here, so the stored size can differ from the
            // checked one if the file changes in between.
            val largeFile = LargeFile(
                file.toAbsolutePath().toString(),
                file.name,
                Files.size(file),
                mimeType
            )
            files.add(largeFile)
        }
        return FileVisitResult.CONTINUE
    }

    /**
     * Returning CONTINUE skips an unreadable entry instead of ending the walk.
     */
    override fun visitFileFailed(file: Path, exc: IOException): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    override fun postVisitDirectory(dir: Path?, exc: IOException?): FileVisitResult {
        return FileVisitResult.CONTINUE
    }
}
