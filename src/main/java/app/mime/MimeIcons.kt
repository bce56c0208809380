/*
 * Picks the list icon for a scanned file from its MIME string; each constant carries its drawable
 * resource.
 */
package app.mime

import app.util.FileTypeChecker
import com.mireria.cleanup.filecleaner.junk.clean.R

/** List icons for scanned files by MIME string. */
enum class MimeIcons(val resId: Int) {
    AUDIO(R.drawable.ic_full_audio),
    APK(R.drawable.ic_full_apk),
    DOCUMENT(R.drawable.file_document_icon),
    OTHER(R.drawable.file_other_icon);

    companion object {
        /**
         * Checks run in order and the first match wins; anything unmatched gets OTHER.
         */
        fun iconFor(mimeType: String): MimeIcons = when {
            FileTypeChecker.isAudio(mimeType) -> AUDIO
            FileTypeChecker.isApk(mimeType) -> APK
            FileTypeChecker.isDocument(mimeType) -> DOCUMENT
            else -> OTHER
        }
    }
}
