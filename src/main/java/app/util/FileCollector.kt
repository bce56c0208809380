package app.util

import app.junk.scan.LargeFile
import common.FileSizes
import mimetypes.MimeTable
import mimetypes.MimeTypeResolver
import paths.PathUtils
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

    /**
     * Directories are always entered; no subtree is pruned.
     */
    override fun preVisitDirectory(dir: Path, attrs: BasicFileAttributes): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    @Throws(IOException::class)
    override fun visitFile(file: Path, attrs: BasicFileAttributes): FileVisitResult {
        // Only files that pass FileSizes.isLarge are collected. An IOException from Files.size
        // ends the whole walk with that exception.
        if (FileSizes.isLarge(Files.size(file))) {
            val extension = PathUtils.extensionOf(file)
            // The MIME type comes from the file extension only, not the file's content.
            val mimeType = MimeTypeResolver.resolve(MimeTable.DEFAULT, extension)
            val largeFile = LargeFile(
                file.toAbsolutePath().toString(),
                PathUtils.nameOf(file),
                Files.size(file),
                mimeType
            )
            files.add(largeFile)
        }
        return FileVisitResult.CONTINUE
    }

    /**
     * An unreadable entry is skipped and the walk continues.
     */
    override fun visitFileFailed(file: Path, exc: IOException): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    override fun postVisitDirectory(dir: Path?, exc: IOException?): FileVisitResult {
        return FileVisitResult.CONTINUE
    }
}
