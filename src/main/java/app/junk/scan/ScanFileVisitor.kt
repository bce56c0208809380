/*
 * Feeds each file met by a java.nio tree walk into the shared view model's category lists and the
 * caller's result lists. visitFile builds an FcFile from the path and its file-system attributes,
 * tags it with a file type number and routes it by MIME type. CleanFlags.isCleaned ends the walk,
 * while directory visits and failed visits always continue it.
 */
package app.junk.scan

import app.util.AppUtils
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes
import kotlin.io.path.extension
import kotlin.io.path.name
import app.util.FileTypeChecker
import app.util.MimeTypes

class ScanFileVisitor(
    val viewModel: SharedViewModel,
    val scannedFiles: MutableList<FcFile>,
    val groupOneFiles: MutableList<FcFile>,
    val groupTwoFiles: MutableList<FcFile>
) : SimpleFileVisitor<Path>() {

    override fun preVisitDirectory(dir: Path, attrs: BasicFileAttributes): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    override fun postVisitDirectory(dir: Path, exc: IOException?): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    override fun visitFile(file: Path, attrs: BasicFileAttributes): FileVisitResult {
        // The flag is checked per file, so once it is set the walk stops at the next file and
        // skips everything left.
        return if (CleanFlags.isCleaned) {
            FileVisitResult.TERMINATE
        } else {
            // A file removed after being listed is skipped, and the walk continues.
            if (Files.exists(file)) {
                val fileMimeType = MimeTypes.fromExtension(
                    file.extension
                )
                val concreteFile = FcFile(
                    path = file.toAbsolutePath().toString(),
                    name = file.name,
                    lastModified = Files.getLastModifiedTime(file).toMillis(),
                    size = Files.size(file),
                    mimeType = fileMimeType
                )
                // Only files the view model accepts join scannedFiles and one category list; the
                // first matching check wins and unmatched types go to otherFiles.
                val included = viewModel.shouldInclude(concreteFile)
                if (included) {
                    // This tag can be overwritten below: an image ends with 7 and a video with 6
                    // instead of 8.
                    concreteFile.setFileType(8)
                    viewModel.scannedSize += concreteFile.size
                    scannedFiles.add(concreteFile)
                    if (FileTypeChecker.isVideo(concreteFile.mimeType)) {
                        viewModel.videoFiles.add(concreteFile)
                    } else if (FileTypeChecker.isImage(concreteFile.mimeType)) {
                        viewModel.imageFiles.add(concreteFile)
                    } else if (FileTypeChecker.isAudio(concreteFile.mimeType)) {
                        viewModel.audioFiles.add(concreteFile)
                    } else if (FileTypeChecker.isApk(concreteFile.mimeType)) {
                        // APK files alone get apkIcon, set from AppUtils.getApkIcon for their path
                        // during the walk.
                        concreteFile.apkIcon = AppUtils.getApkIcon(concreteFile.path)
                        viewModel.apkFiles.add(concreteFile)
                    } else if (FileTypeChecker.isDocument(concreteFile.mimeType)) {
                        viewModel.documentFiles.add(concreteFile)
                    } else {
                        viewModel.otherFiles.add(concreteFile)
                    }
                }

                if (FileTypeChecker.isImage(concreteFile.mimeType)) {
                    concreteFile.setFileType(7)
                    // The size is added only if the file was not counted above, so scannedSize
                    // counts each file once.
                    if (!included) viewModel.scannedSize += concreteFile.size
                    groupOneFiles.add(concreteFile)
                }
                if (FileTypeChecker.isVideo(concreteFile.mimeType)) {
                    concreteFile.setFileType(6)
                    if (!included) viewModel.scannedSize += concreteFile.size
                    groupTwoFiles.add(concreteFile)
                }
            }
            FileVisitResult.CONTINUE
        }
    }

    /**
     * A file that cannot be visited is skipped, so one failure does not end the scan.
     */
    override fun visitFileFailed(file: Path, exc: IOException): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

}
