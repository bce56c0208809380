package app.junk.scan

import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the all-files-access settings screen (Android 11+): the grant is read back from
 * Environment, since that screen returns no result code of its own.
 */
class ManageStorageResultCallback(private val fragment: BaseFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()
        fragment.permissionCallback?.invoke(granted)
    }
}
