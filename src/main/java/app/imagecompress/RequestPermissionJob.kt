/*
 * Moves the guide screen on to the scan screen once storage access is held. When access is missing
 * it asks for it first, and it pops back to MainFragment when access is refused.
 */
package app.imagecompress

import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import app.util.NavControllerUtils
import app.util.navigateSafely
import app.util.popBackStackSafely
import app.util.requestPermissionSuspend
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionGuideFragment

class RequestPermissionJob(
    private val owner: ImageCompressionGuideFragment
) {
    suspend operator fun invoke() {
        // From Android R on, all-files access is checked; older versions check
        // WRITE_EXTERNAL_STORAGE, where 0 means granted.
        val isManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(App.context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0
        }
        if (isManager) {
            owner.navigateToScan()
            return
        }
        // Fails early when the fragment is no longer attached
        owner.requireContext()
        val granted = owner.parentFragmentManager.requestPermissionSuspend()
        // Both the prompt result and awaitStoragePermission must be true; awaitStoragePermission
        // is not called when the prompt was declined.
        if (!granted || !owner.awaitStoragePermission()) {
            owner.popToMain()
            return
        }
        owner.navigateToScan()
    }

    /**
     * Navigation is silently skipped when no NavController is found.
     */
    private fun ImageCompressionGuideFragment.navigateToScan() {
        NavControllerUtils.findNavControllerOrNull(this)?.navigateSafely(R.id.action_ImageCompressionGuideFragment_to_ImageCompressionScanFragment)
    }

    private fun ImageCompressionGuideFragment.popToMain() {
        NavControllerUtils.findNavControllerOrNull(this)?.popBackStackSafely(R.id.MainFragment, false)
    }
}
