/*
 * Subtracts size from the cleaner's totalSize, then recursively deletes every listed path.
 */
package app.similar

import java.io.File

suspend fun FileCleaner.cleanJunk(size: Long, paths: List<String>) {
    totalSize -= size
    paths.forEach {
        deleteRecursively(File(it))
    }
}
