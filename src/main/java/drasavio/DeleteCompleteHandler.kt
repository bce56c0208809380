package drasavio

import android.widget.Toast
import app.dialog.CleaningDialog
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R

/**
 * Refreshes the apk list and shows the deletion toast.
 */
class DeleteCompleteHandler(
    private val task: DrasaVioFragment
) : (CleaningDialog) -> Unit {

    /**
     * Runs when the cleaning dialog finishes. It redraws the list, sums what is still checked and
     * uses the application context for the toast.
     */
    override fun invoke(it: CleaningDialog) {
        task.adapter.notifyDataSetChanged()
        task.updateSummary(task.adapter.getAllChildren())
        Toast.makeText(App.getContext(), R.string.apk_del_suc_tag, Toast.LENGTH_SHORT).show()
    }
}
