package app.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Looks up a fragment's NavController without throwing: null when the fragment is not (or no
 * longer) inside a NavHostFragment, for example after its view is gone.
 */
object NavControllerUtils {

    @JvmStatic
    fun findNavControllerOrNull(fragment: Fragment): NavController? {
        return try {
            NavHostFragment.findNavController(fragment)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            null
        }
    }

    // The same lookup under the names the callers use.
    @JvmStatic fun findNavController(fragment: Fragment): NavController? = findNavControllerOrNull(fragment)
    @JvmStatic fun findNavControllerSafely(fragment: Fragment): NavController? = findNavControllerOrNull(fragment)
    @JvmStatic fun getNavController(fragment: Fragment): NavController? = findNavControllerOrNull(fragment)
    @JvmStatic fun getNavControllerOrNull(fragment: Fragment): NavController? = findNavControllerOrNull(fragment)
    @JvmStatic fun navController(fragment: Fragment): NavController? = findNavControllerOrNull(fragment)
    @JvmStatic fun navControllerOf(fragment: Fragment): NavController? = findNavControllerOrNull(fragment)
    @JvmStatic fun findController(fragment: Fragment): NavController? = findNavControllerOrNull(fragment)
    @JvmStatic fun findOrNull(fragment: Fragment): NavController? = findNavControllerOrNull(fragment)
    @JvmStatic fun find(fragment: Fragment): NavController? = findNavControllerOrNull(fragment)

    /**
     * True once the fragment has left the screen (removed, detached or no longer added), so there
     * is nothing left to navigate up from.
     */
    @JvmStatic
    fun isNavigatedAway(fragment: Fragment): Boolean {
        return fragment.isRemoving || fragment.isDetached || !fragment.isAdded
    }

    /**
     * Navigates up from the fragment; does nothing without a NavController, and a failing
     * navigation is only logged.
     */
    @JvmStatic
    fun navigateUp(fragment: Fragment): Boolean {
        val controller = findNavControllerOrNull(fragment) ?: return false
        return try {
            controller.navigateUp()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

/**
 * Extension form of [NavControllerUtils.findNavControllerOrNull].
 */
fun Fragment.findNavControllerOrNull(): NavController? = NavControllerUtils.findNavControllerOrNull(this)

/**
 * The same lookup under the name many callers use; null when no controller is found.
 */
fun Fragment.findNavController(): NavController? = findNavControllerOrNull()
