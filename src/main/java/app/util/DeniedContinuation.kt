/*
 * A callback that resumes the waiting coroutine with false when the dialog closes while its
 * clicked flag is still false.
 */
package app.util

import app.dialog.PermissionDialog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DeniedContinuation(private val continuation: CancellableContinuation<Boolean>) : (PermissionDialog) -> Unit {
    override fun invoke(p1: PermissionDialog) {
        if (!p1.clicked) {
            continuation.resume(false)
        }
    }
}
