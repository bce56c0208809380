/*
 * Sorts one scanned java.io File into the shared view model's category lists and the caller's
 * result lists. It builds an FcFile snapshot whose MIME type comes from the extension. Then, for
 * regular files only, viewModel.shouldInclude decides whether the file joins scannedFiles and one
 * category list. Apart from that decision, images also go to groupOneFiles and videos to
 * groupTwoFiles.
 */
package app.junk.scan

import java.io.File
import app.util.FileTypeChecker
import app.util.MimeTypes

class FileScanAction(
    val viewModel: SharedViewModel,
    val scannedFiles: MutableList<FcFile>,
    val groupOneFiles: MutableList<FcFile>,
    val groupTwoFiles: MutableList<FcFile>
) : Function1<File, Unit> {

    override fun invoke(file: File) {
        val fileMimeType = MimeTypes.fromExtension(
            file.extension
        )
        val concreteFile = FcFile(
            path = file.absolutePath, // 路径
            name = file.name, // 文件名称
            lastModified = file.lastModified(), // 最后修改时间
            size = file.length(), // 文件大小
            mimeType = fileMimeType // mime type(image/png image/jpg audio/wav audio/mp3)
        )

        // Directories and other entries that are not regular files are dropped, and the FcFile
        // built above is discarded.
        if (file.isFile) {
            val included = viewModel.shouldInclude(concreteFile)
            if (included) {
                // An included file is counted here, so the group steps below skip it and
                // scannedSize counts each file once.
                viewModel.scannedSize += concreteFile.size
                scannedFiles.add(concreteFile)
                // The checks stop at the first match, so a type that passes several checks lands
                // only in the earliest list; unmatched types go to otherFiles.
                if (FileTypeChecker.isVideo(concreteFile.mimeType)) {
                    viewModel.videoFiles.add(concreteFile)
                } else if (FileTypeChecker.isImage(concreteFile.mimeType)) {
                    viewModel.imageFiles.add(concreteFile)
                } else if (FileTypeChecker.isAudio(concreteFile.mimeType)) {
                    viewModel.audioFiles.add(concreteFile)
                } else if (FileTypeChecker.isApk(concreteFile.mimeType)) {
                    viewModel.apkFiles.add(concreteFile)
                } else if (FileTypeChecker.isDocument(concreteFile.mimeType)) {
                    viewModel.documentFiles.add(concreteFile)
                } else {
                    viewModel.otherFiles.add(concreteFile)
                }
            }

            // Group One Files.
            if (FileTypeChecker.isImage(concreteFile.mimeType)) {
                // Only a file not already counted above adds its size here.
                if (!included) viewModel.scannedSize += concreteFile.size
                groupOneFiles.add(concreteFile)
            }
            // Group Two Files.
            if (FileTypeChecker.isVideo(concreteFile.mimeType)) {
                if (!included) viewModel.scannedSize += concreteFile.size
                groupTwoFiles.add(concreteFile)
            }
        }
    }

}
