/*
 * Each invocation returns a new ExitDialogBackCallback bound to the same fragment.
 */
package exitdialog

import com.mireria.cleanup.filecleaner.junk.clean.home.MainFragment

class ExitDialogCallbackFactory(
    private val fragment: MainFragment
) : () -> ExitDialogBackCallback {
    override fun invoke(): ExitDialogBackCallback {
        return ExitDialogBackCallback(fragment)
    }
}
