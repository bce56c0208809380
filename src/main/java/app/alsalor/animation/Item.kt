/*
 * A plain value that holds a file's path, display name and MIME type.
 */
package app.alsalor.animation


data class Item(
    val path: String,
    val name: String,
    val mimeType: String
)
