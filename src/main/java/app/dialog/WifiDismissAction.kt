/*
 * Resumes a suspended caller with true when a WifiDialog is dismissed, then clears the dialog's
 * dismissCallback. Clearing it stops a later dismissal from resuming the continuation a second
 * time, which would throw.
 */
package app.dialog

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class WifiDismissAction(
    private val continuation: CancellableContinuation<Boolean>,
    private val dialog: WifiDialog
) : () -> Unit {

  override fun invoke() {
    continuation.resume(true)
    dialog.dismissCallback = null
  }
}
