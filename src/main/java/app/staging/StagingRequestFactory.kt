/*
 * Builds a POST request to me/staging_resources that carries an image Uri as a PNG attachment
 * under the key file. A file scheme Uri is opened as a read-only descriptor, while a content
 * scheme Uri is passed through as is. Any other scheme throws l_2.
 */
package app.staging

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException
import t5.a_2
import t5.c0_2
import t5.l_2
import t5.w_2

object StagingRequestFactory {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun buildStagingRequest(
        accessToken: a_2,
        uri: Uri,
        callback: w_2.b_2,
    ): w_2 {
        val params = Bundle(1)
        var parcelable: w_2.g_2<*>
        val method = c0_2.POST
        val uriString = uri.path

        // The scheme check ignores case. A file Uri with no path skips to the content check and
        // then throws.
        if ("file".equals(uri.scheme, ignoreCase = true) && uriString != null) {
            // Throws FileNotFoundException if the path can't be opened.
            val descriptor =
                ParcelFileDescriptor.open(
                    File(uriString),
                    ParcelFileDescriptor.MODE_READ_ONLY,
                )
            parcelable = w_2.g_2(descriptor, "image/png")
            params.putParcelable("file", parcelable)
            return w_2(
                accessToken,
                "me/staging_resources",
                params,
                method,
                callback,
            )
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            parcelable = w_2.g_2(uri, "image/png")
            params.putParcelable("file", parcelable)
            return w_2(
                accessToken,
                "me/staging_resources",
                params,
                method,
                callback,
            )
        } else {
            throw l_2("The image Uri must be either a file:// or content:// Uri")
        }
    }
}
