/*
 * Acts as the confirm callback of a LargeFilesDeleteDialog. One coroutine in the fragment's scope
 * runs three steps in order: show the clean dialog on Main, delete each checked item's file on IO,
 * then remove the deleted items from the adapter's childrenMap and show the empty state if no
 * children remain.
 */
package drasavio

import app.dialog.LargeFilesDeleteDialog
import app.monitor2.ApkItem
import app.util.Analytics
import android.os.Build
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfirmClickHandler(private val fragment: DrasaVioFragment) :
    Function1<LargeFilesDeleteDialog, Unit> {

    override fun invoke(dialog: LargeFilesDeleteDialog) {
        Analytics.logEvent2("AM_CONFIRM_CLK")
        dialog.dismissSafely()
        fragment.scope.launch {


            withContext(Dispatchers.Main) {
                // Without a host FragmentManager the dialog is skipped, but deletion below still
                // runs.
                val fm = fragment.hostFragmentManager ?: return@withContext
                val cleanDialog = fragment.cleanTask
                try {
                    // Showing an already added dialog again would throw, so it is shown only once.
                    if (!cleanDialog.isAdded) {
                        cleanDialog.show(fm, cleanDialog.dialogTag)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Delete the checked files on the IO dispatcher, collecting those that are gone afterwards
            val items = fragment.adapter.getAllChildren()
            val deleted = mutableListOf<ApkItem>()

            withContext(Dispatchers.IO) {
                items.filter { it.isChecked }.forEach { item ->
                    val path = item.data.path
                    var ok = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            val p = Paths.get(path)
                            // A file that is already missing counts as deleted, so a path removed
                            // elsewhere is still dropped from the list.
                            ok = Files.notExists(p) || Files.deleteIfExists(p)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ok = false
                        }
                    } else {
                        try {
                            val f = File(path)
                            // Same rule as above: missing or successfully deleted means ok, while
                            // a false from delete keeps the item.
                            ok = (!f.exists()) || f.delete()
                        } catch (_: Exception) {
                            ok = false
                        }
                    }
                    if (ok) deleted.add(item)
                }
            }
            if (deleted.isNotEmpty()) {
                Analytics.logEvent2("AppMoni_Delete_Suc")
            }
            // 仅移除实际删除成功的条目
            val adapter = fragment.adapter
            // Items are matched by path in every group, and find removes only the first match in
            // each list.
            deleted.forEach { del ->
                adapter.childrenMap.values.forEach { list ->
                    val o = list.find { it.data.path == del.data.path }
                    if (o != null) {
                        list.remove(o)
                    }
                }
            }

            if(fragment.adapter.getAllChildren().isEmpty()) {
                fragment.showNoData()
            }

        }

    }
}
