/*
 * Holds a running cleanup total and deletes files or whole directory trees through one lazily
 * created shared instance.
 */
package app.similar

import java.io.File

class FileCleaner {
    //总清理大小
    var totalSize: Long = 0

    /**
     * Deletes children before their directory, since a directory must be empty to delete. Missing
     * paths return quietly and delete results are ignored.
     */
    fun deleteRecursively(dir: File) {
        if (!dir.exists()) {
            return
        }
        if (dir.isFile) {
            dir.delete()
            return
        }
        for (child in dir.listFiles() ?: emptyArray()) {
            deleteRecursively(child)
        }
        dir.delete()
    }

    companion object {

        val instance: FileCleaner by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FileCleaner() }
    }

}
