/*
 * Checks and requests the external-storage read and write permissions for a fragment. The checks
 * read the current grant; each request opens the system dialog, and the answer comes back to the
 * fragment's onRequestPermissionsResult with one of the two codes below.
 */
package app.common

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Runtime storage permissions of a fragment: the checks and the system request dialogs.
 */
private const val REQUEST_READ_STORAGE = 0x5101
private const val REQUEST_WRITE_STORAGE = 0x5102

/**
 * requireContext throws when the fragment is not attached.
 */
fun Fragment.hasReadPermission(): Boolean =
    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
        PackageManager.PERMISSION_GRANTED

fun Fragment.hasWritePermission(): Boolean =
    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
        PackageManager.PERMISSION_GRANTED

/**
 * Fragment.requestPermissions is deprecated; the suppression keeps this call without a warning.
 */
@Suppress("DEPRECATION")
fun Fragment.requestReadPermission() {
    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_READ_STORAGE)
}

@Suppress("DEPRECATION")
fun Fragment.requestWritePermission() {
    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_WRITE_STORAGE)
}
