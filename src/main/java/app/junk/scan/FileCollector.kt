/*
 * Per-entry callback for a directory walk that builds an FcFile for each path and sorts it into
 * caller-owned lists while adding sizes to scanState.junkTotal. Regular files are checked in turn
 * as APKs, residual files and cache files. Directories that scanState accepts as scannable become
 * type-5 entries. A file that matches several checks goes into several lists and is counted in
 * junkTotal each time.
 */
package app.junk.scan

import app.util.FileTypeChecker
import app.util.FileTypes
import app.util.MimeTypes
import app.util.AppUtils
import java.io.File

class FileCollector(
    val scanState: SharedViewModel,
    val junkFiles: MutableList<FcFile>,
    val largeFiles: MutableList<FcFile>,
    val cacheFiles: MutableList<FcFile>,
    val residualFiles: MutableList<FcFile>
) : (File) -> Unit {
    override fun invoke(f: File) {
        val mimetype =
            MimeTypes.fromExtension(f.extension)
        val fcFile = FcFile(
            f.absolutePath,
            f.name,
            "",
            null,
            f.lastModified(),
            f.length(),
            mimetype
        )
        // The parent directory goes into scannedPaths for every regular file, whether or not the
        // file matches a check.
        if (f.isFile) {
            f.parent?.let {
                scanState.scannedPaths.add(it)
            }
            scanState.let {
                if (FileTypeChecker.isApk(
                        fcFile.mimeType
                    )
                ) {
                    // The APK's size is added even when its package is not installed, but only
                    // installed ones are listed in junkFiles.
                    it.junkTotal = it.junkTotal + fcFile.size
                    if (AppUtils.isApkPackageInstalled(fcFile.fpath)) {
                        fcFile.apkVersion = AppUtils.getApkVersion(fcFile.fpath)
                        fcFile.apkIcon = AppUtils.getApkIcon(fcFile.fpath)
                        fcFile.setFileType(2)
                        junkFiles.add(fcFile)
                    }
                }
            }
            // The same fcFile object goes into each list it matches, so its fileType ends as the
            // last check it matched. For example, a file that is both residual and cache ends as
            // 4.
            scanState.let {
                if (it.isResidualFile(fcFile)) {
                    it.junkTotal = it.junkTotal + fcFile.size
                    fcFile.setFileType(3)
                    largeFiles.add(fcFile)
                }
            }
            scanState.let {
                if (it.isCacheFile(fcFile)) {
                    it.junkTotal = it.junkTotal + fcFile.size
                    fcFile.setFileType(4)
                    cacheFiles.add(fcFile)
                }
            }
        }
        if (f.isDirectory) {
            scanState.let {
                if (it.isScannableDirectory(fcFile)) {
                    it.scannedPaths.add(f.path)
                    // A new FcFile is built so that fileType 5 is set at construction; the
                    // directory's length is not added to junkTotal.
                    residualFiles.add(
                        FcFile(
                            f.absolutePath,
                            f.name,
                            "",
                            null,
                            f.lastModified(),
                            f.length(),
                            FileTypes.DIRECTORY,
                            fileType = 5
                        )
                    )
                }
            }
        }

    }
}
