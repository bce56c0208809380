/*
 * A callback that dismisses the permission dialog and then resumes the waiting coroutine with
 * true.
 */
package app.util

import app.dialog.PermissionDialog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GrantedContinuation(private val continuation: CancellableContinuation<Boolean>) : (PermissionDialog) -> Unit {
    override fun invoke(p1: PermissionDialog) {
        p1.dismissSafely()
        continuation.resume(true)
    }
}
