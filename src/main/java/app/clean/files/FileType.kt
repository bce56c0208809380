/*
 * The kinds of file the adapter groups and draws; NULL gets no typed branch there.
 */
package app.clean.files

enum class FileType {
    VIDEO, AUDIO, IMAGE, APK, DOCUMENT, OTHER, NULL
}
