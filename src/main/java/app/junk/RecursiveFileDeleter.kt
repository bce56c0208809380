/*
 * Deletes a file tree when passed to Files.walkFileTree: each file is removed as it is visited,
 * and each directory after its contents. Unreadable entries and directories that cannot be removed
 * are skipped, so a directory that still holds anything stays in place.
 */
package app.junk

import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes

class RecursiveFileDeleter : SimpleFileVisitor<Path>() {
    override fun postVisitDirectory(dir: Path?, exc: IOException?): FileVisitResult {
        // 当目录为空的时候删除该目录
        if (dir != null) {
            try {
                Files.deleteIfExists(dir)
            } catch (e: IOException) {
                // 目录非空或无法删除时跳过，继续遍历
            }
        }
        return FileVisitResult.CONTINUE
    }

    override fun preVisitDirectory(
        directory: Path, attributes: BasicFileAttributes
    ): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    /**
     * 当访问到一个文件的时候，删除该文件
     */
    override fun visitFile(file: Path, attributes: BasicFileAttributes): FileVisitResult {
        // Not caught here: an IOException from this call ends the whole walk and reaches the
        // caller.
        Files.deleteIfExists(file)
        return FileVisitResult.CONTINUE
    }

    override fun visitFileFailed(
        file: Path, exception: IOException
    ): FileVisitResult {
        // An entry that cannot be read, such as a directory that cannot be opened, is skipped so
        // the rest of the tree is still walked.
        return FileVisitResult.CONTINUE
    }
}
