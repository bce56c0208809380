/*
 * Builds fixed absolute folder paths under the external storage root, each ending in a separator.
 * They cover the app data directory, the media folders of specific third-party apps, and download
 * and picture folders. The values are computed once, when the object is first accessed.
 */
package app.util

import android.os.Environment

import java.io.File

object StoragePaths {
    /**
     * Environment.getDataDirectory() returns "/data", so this reads as the root followed by
     * Android/data/.
     */
    val androidDataPath =
        "${Environment.getExternalStorageDirectory()}${File.separator}Android${Environment.getDataDirectory()}${File.separator}"

    val bytedancePath =
        "${Environment.getExternalStorageDirectory()}${File.separator}bytedance${File.separator}"

    val byteDownloadPath =
        "${Environment.getExternalStorageDirectory()}${File.separator}ByteDownload${File.separator}"

    private val androidMediaPath =
        "${Environment.getExternalStorageDirectory()}${File.separator}Android${File.separator}media${File.separator}"

    val whatsAppMediaPath = "$androidMediaPath${File.separator}com.whatsapp${File.separator}WhatsApp${File.separator}"

    val whatsAppPath = "$androidMediaPath${File.separator}com.whatsapp${File.separator}"

    val facebookPath = "$androidMediaPath${File.separator}com.facebook.katana${File.separator}"

    val facebookPicturesPath = "${Environment.getExternalStorageDirectory()}${File.separator}Pictures${File.separator}FaceBook${File.separator}"

    val facebookDcimPath = "${Environment.getExternalStorageDirectory()}${File.separator}DCIM${File.separator}FaceBook${File.separator}"
}
