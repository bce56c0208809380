/*
 * Puts a nullable IBinder into a Bundle under a key; needs API 18.
 */
package bundlecompat

import android.os.Bundle
import android.os.IBinder
import androidx.annotation.RequiresApi

@RequiresApi(18)
object BundleApi18 {
    @JvmStatic
    fun putBinder(bundle: Bundle, key: String, binder: IBinder?) {
        bundle.putBinder(key, binder)
    }
}
