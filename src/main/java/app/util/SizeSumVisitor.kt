/*
 * As a file-tree visitor, it adds the size of each visited file that FileSizeUtil.isLargeEnough
 * accepts into a LongRef the caller passes in and reads after the walk.
 */
package app.util

import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes
import kotlin.jvm.internal.Ref

// 遍历目录，累加符合条件的文件大小
internal class SizeSumVisitor(private val totalSize: Ref.LongRef) : SimpleFileVisitor<Path>() {
    override fun visitFile(file: Path, attrs: BasicFileAttributes): FileVisitResult {
        if (FileSizeUtil.isLargeEnough(Files.size(file))) totalSize.element += Files.size(file)
        return FileVisitResult.CONTINUE
    }

    /**
     * Returning CONTINUE on failure skips an unreadable file instead of ending the whole walk.
     */
    override fun visitFileFailed(file: Path, exc: IOException): FileVisitResult = FileVisitResult.CONTINUE
    override fun preVisitDirectory(dir: Path, attrs: BasicFileAttributes): FileVisitResult = FileVisitResult.CONTINUE
    override fun postVisitDirectory(dir: Path, exc: IOException?): FileVisitResult = FileVisitResult.CONTINUE
}
