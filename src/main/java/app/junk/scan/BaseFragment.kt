/*
 * Base fragment that requests storage access, runs a guarded interstitial-ad sequence and sets
 * screen orientation on each resume. onCreate registers one result launcher that matches the
 * Android version. requestStoragePermission stores the caller's callback in permissionCallback and
 * then starts that launcher, and the result comes back through that field. awaitStoragePermission
 * wraps the request as a suspend call. The request must come after onCreate: before then the
 * launcher is null, the launch is skipped, and no result is ever delivered.
 */
package app.junk.scan

import com.mireria.cleanup.filecleaner.junk.clean.notify.GuideActivity
import com.mireria.cleanup.filecleaner.junk.clean.work.MonitorWork
import app.adopen.InterstitialAdManager
import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import app.ads.AdStatus
import app.util.AppFlags
import app.util.NavControllerUtils
import app.util.Analytics
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlin.coroutines.resume
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

open class BaseFragment : Fragment() {

    /**
     * When a subclass sets this to false, the next onResume allows any orientation once and then
     * resets it to true.
     */
    open var portraitOnly = true

    // For Android 10 and below
    private var storagePermissionLauncher: ActivityResultLauncher<String>? = null


    // For Android 11+ (manage all files)
    private var manageStorageLauncher: ActivityResultLauncher<Intent>? = null


    /**
     * Only the latest request's callback is kept, so a second request before a result arrives
     * replaces the first caller's callback.
     */
    var permissionCallback: ((Boolean) -> Unit)? = null

    companion object {
         const val DEFAULT_VALUE = 0
     }


    /**
     * The steps run in order: check the cache, refresh, check background state, wait, then show. A
     * missing cache calls onFailed before either suspend hook runs.
     */
    suspend fun isShowInterstitialFlow(
        onRefreshRequest:suspend () -> Unit,
        onWaitAds: suspend () -> Unit,
        onFailed: () -> Unit,
        onShown: () -> Unit,
        dismissCallback: () -> Unit,
    ) {

        try {
            Analytics.logEvent2("INT_TIMEOK")


            if (!InterstitialAdManager.isCacheValid()) {
                Analytics.logEvent2("INT_SHOWN_FAIL", "value" to "noCache")
                onFailed.invoke()
                return
            }
            onRefreshRequest()

            // This is checked after the refresh suspends, because the app may go to the background
            // meanwhile. In that case no callback runs; the back stack is instead popped to
            // MainFragment, which is kept.
            if (App.inBackground) {
                Analytics.logEvent2("INT_SHOWN_FAIL", "value" to "Background")
                NavControllerUtils.findNavControllerOrNull(this)?.let {
                    it.popBackStackSafely(
                        R.id.MainFragment,
                        false
                    )
                }
                return
            }

            onWaitAds()


            // The flag is set just before the show call and is not cleared here.
            AdStatus.adShowing = true
            InterstitialAdManager.showInterstitial(
                requireActivity(),
                onFailure = onFailed, onAdClosed = dismissCallback,
                onAdShown = {
                    Analytics.logEvent2("INT_SHOWN")
                    onShown.invoke()
                })
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it stops the calling coroutine instead of being reported
            // as a failed show.
            throw e
        } catch (e: Exception) {
            // Any other exception counts as a failed show, so the caller still continues through
            // onFailed.
            e.printStackTrace()
            onFailed.invoke()
            Analytics.logEvent2("INT_SHOWN_FAIL", "value" to "Exception")
        }

    }

    /**
     * Suspends until permissionCallback is invoked with the result. If no result ever arrives, the
     * coroutine stays suspended until it is cancelled.
     */
    suspend fun awaitStoragePermission(): Boolean = suspendCancellableCoroutine<Boolean> { cont ->
        requestStoragePermission { granted ->
            cont.resume(granted)
        }
    }
    fun requestStoragePermission(callback: (Boolean) -> Unit) {

        // This flag is reset to false in onCreate.
        AppFlags.requestingAccess = true

        permissionCallback = callback


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+
            try {
                // Open settings for all-files access
                val intent =
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                        // The package URI opens the all-files access screen for this app only.
                        data = "package:${context?.packageName}".toUri()
                    }
                manageStorageLauncher?.launch(intent)
                // GuideActivity starts 600 ms after the settings launch, on the main thread, and
                // only if the fragment still has a context.
                Handler(Looper.getMainLooper()).postDelayed({ context?.let { GuideActivity.start(it) } }, 600)
                // A pending awaitingSettings flag is turned into returnedFromSettings.
                if (AppFlags.awaitingSettings) {
                    AppFlags.returnedFromSettings = true
                    AppFlags.awaitingSettings = false
                }
                MonitorWork.start(MainActivity::class.java, 10053)

            } catch (e: Exception) {
                e.printStackTrace()
                // If the launch throws, the stored callback receives false, so a suspended
                // awaitStoragePermission resumes with false.
                permissionCallback?.invoke(false)
            }
        } else {
            try {
                // Android 10 and below
                storagePermissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } catch (e: Exception) {
                e.printStackTrace()
                permissionCallback?.invoke(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppFlags.requestingAccess = false
        // Register the launcher that matches the storage permission model of this Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Launchers must be registered before the fragment is started, which is why this
            // happens in onCreate.
            manageStorageLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ManageStorageResultCallback(this)
            )
        } else {
            storagePermissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                { granted -> permissionCallback?.invoke(granted) }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (portraitOnly) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            portraitOnly = true
        }
    }
}
