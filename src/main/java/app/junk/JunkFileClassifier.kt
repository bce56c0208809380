/*
 * Sorts files one at a time into three lists owned by the caller (APK, temp and log), wrapping
 * each file as a JunkInfo and adding its length to counters in JunkManager. An instance is a
 * (File) -> Unit, so it fits the walk callback of JunkManager.scanDirectory, and the lists fill as
 * the walk goes.
 */
package app.junk

import java.io.File

/**
 * The lists are held as given and appended to in place, so the caller reads the results through
 * its own references.
 */
class JunkFileClassifier(
    private val apkFiles: MutableList<JunkInfo>,
    private val tempFiles: MutableList<JunkInfo>,
    private val logFiles: MutableList<JunkInfo>,
) : (File) -> Unit {
    override fun invoke(file: File) {
        // Branches are tried in order and the first match wins, so "x.apk" is never tested as temp
        // or log. A zero-length file that matches a branch is dropped, not passed on to a later
        // branch.
        when {
            file.absolutePath.endsWith(".apk", ignoreCase = true) -> {// APK files
                if (file.length() != 0L) {
                    apkFiles.add(
                        JunkInfo(
                            name = file.name,
                            path = file.absolutePath,
                            size = file.length()
                        )
                    )
                    JunkManager.apkFilesSize += file.length()
                }
            }

            JunkManager.isTempFile(file.absolutePath) -> { // temp files
                if (file.length() != 0L) {
                    tempFiles.add(
                        JunkInfo(
                            name = file.name,
                            path = file.absolutePath,
                            size = file.length()
                        )
                    )
                    JunkManager.tempFilesSize += file.length()
                }

            }

            JunkManager.isLogFile(file.absolutePath) -> { // log files
                if (file.length() != 0L) {
                    logFiles.add(
                        JunkInfo(
                            name = file.name,
                            path = file.absolutePath,
                            size = file.length()
                        )
                    )
                    JunkManager.tempFilesSize += file.length()
                }
            }
        }
    }
}
