/*
 * Handles the back button on the main screen by choosing between leaving the app, a short toast,
 * or one randomly picked exit dialog. A second press within two seconds of the recorded press time
 * finishes the tracked activities. Otherwise, if a quit dialog was shown in the last three hours,
 * only the toast appears, and the press time is stored so the next press can exit. Outside that
 * window, each of the fragment's dialog items whose condition holds gets its texts and listeners
 * and joins a candidate list. One candidate is shown, and its show time is saved in
 * SubscriptionTimer settings, which starts the next three-hour window.
 */
package exitdialog

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.text.Html
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import app.dialog.QuitDialog
import app.junk.scan.ActivityRegistry
import app.junk.scan.SharedViewModel
import app.util.Analytics
import app.util.AppUtils
import app.util.SubscriptionTimer
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.home.MainFragment
import kotlin.random.Random

/**
 * Created enabled; it disables itself only on the exit path, so later back presses go to the next
 * handler in the dispatcher.
 */
class ExitDialogBackCallback(private val fragment: MainFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // This class sets lastBackPressTime only when it shows the toast, so exiting here needs a
        // press less than 2000 ms after a toast; for example, a press 1500 ms after exits, and one
        // 2500 ms after does not.
        if (System.currentTimeMillis() - fragment.lastBackPressTime < 2000) {
            isEnabled = false
            ActivityRegistry.finishTrackedActivities()
        } else {
            // A detached fragment has no context, and the press is then ignored.
            val context = fragment.context ?: return

            // 检查上次弹窗时间
            val tc = System.currentTimeMillis() - SubscriptionTimer.settings.dialogQuitShowTime
            // 10_800_000 ms is three hours, so a dialog shown two hours ago still blocks new
            // dialogs, and one shown four hours ago does not.
            if (tc <= 10_800_000L) {
                // 时间内，只显示toast
                fragment.showExitToast()
                fragment.lastBackPressTime = System.currentTimeMillis()
                return
            }

            // ── 通用退出流程：收集满足条件的弹窗 ──
            val pendingDialogs = ArrayList<QuitDialog>()

            // 检查存储访问权限
            val hasStoragePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 (Android 11) this is the all-files access check; older versions
                // check the WRITE_EXTERNAL_STORAGE runtime permission instead.
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    App.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            }

            // ── 1. JUNK_POP / JUNK_STO_POP ──
            if (hasStoragePermission) {
                // runCatching silently drops this candidate if anything inside throws, for example
                // a ClassCastException when viewModel is not a SharedViewModel.
                runCatching {
                    // 有权限：显示垃圾清理弹窗
                    val junkSize = (fragment.viewModel as SharedViewModel).sizeLiveData.value
                    // The item is added only when the junk size is known and positive and
                    // SubscriptionTimer.isPromoDue() agrees; a null or zero size leaves the list
                    // unchanged.
                    if (junkSize != null && junkSize > 0 && SubscriptionTimer.isPromoDue()) {
                        val junkMsg = AppUtils.formatSize(junkSize).toString()
                        val dialog = fragment.mireRiaItem
                        dialog.confirmText      = context.getString(R.string.cancel)
                        dialog.cancelText       = context.getString(R.string.view)
                        // The formatted size is placed into an HTML string resource, so the title
                        // can carry styling.
                        dialog.styledTitle      = Html.fromHtml(context.getString(R.string.dialog_quit_title_junk_clean_has_permission, junkMsg))
                        dialog.onConfirmListener = IconLoader(fragment)
                        dialog.onCancelListener  = JunkCancelListener(fragment, this@ExitDialogBackCallback)
                        // unusedCount tags each candidate with a code that the analytics switch
                        // below maps to an event name; 11 here logs EXIT_JUNK_POP.
                        fragment.mireRiaItem.unusedCount = 11
                        pendingDialogs.add(fragment.mireRiaItem)
                    }
                }
            } else {
                // 无权限：显示存储空间/清理弹窗
                val dialog = fragment.mireRiaAltItem
                // Without storage access this item is added with no further condition, so the list
                // is never empty on this path, and the toast fallback below can only happen when
                // permission is granted.
                dialog.confirmText      = context.getString(R.string.cancel)
                dialog.cancelText       = context.getString(R.string.view)
                dialog.title            = context.getString(R.string.dialog_quit_title_junk_clean_no_permission)
                dialog.onConfirmListener = ScanState(fragment)
                dialog.onCancelListener  = NotificationManagerHolder(fragment, this@ExitDialogBackCallback)
                fragment.mireRiaAltItem.unusedCount = 12
                pendingDialogs.add(fragment.mireRiaAltItem)
            }

            // 电池弹窗
            if (SubscriptionTimer.isSyncDue()) {
                val dialog = fragment.batterySaverItem
                with(dialog) {
                    // Only the text assignments are guarded; the listeners are set and the item
                    // joins the list even if a string lookup fails.
                    runCatching {
                        confirmText = context.getString(R.string.cancel)
                        cancelText =  context.getString(R.string.view)
                        title = context.getString(R.string.dialog_quit_title_battery_info)
                    }
                    onConfirmListener = ProgressBarView.instance
                    onCancelListener = ScanListView(fragment, this@ExitDialogBackCallback)
                }
                fragment.batterySaverItem.unusedCount = 16
                pendingDialogs.add(fragment.batterySaverItem)
            }

            // 深度清理弹窗
            if (SubscriptionTimer.isRefreshDue()) {
                val dialog = fragment.alsaLorItem
                with(dialog) {
                    runCatching {
                        confirmText = context.getString(R.string.cancel)
                        cancelText =  context.getString(R.string.view)
                        title = context.getString(R.string.dialog_quit_title_deep_clean)
                    }
                    onConfirmListener = DensityUtils.instance
                    onCancelListener = DischargeDao(fragment, this@ExitDialogBackCallback)
                }
                fragment.alsaLorItem.unusedCount = 18
                pendingDialogs.add(fragment.alsaLorItem)
            }

            // 大文件弹窗
            if (SubscriptionTimer.isRatingDue()) {
                val dialog = fragment.largeFilesItem
                with(dialog) {
                    runCatching {
                        confirmText = context.getString(R.string.cancel)
                        cancelText =  context.getString(R.string.view)
                        title = context.getString(R.string.dialog_quit_title_large_file)
                    }
                    onConfirmListener = SimilarVm.instance
                    onCancelListener = LargeFilesCancelListener(fragment, this@ExitDialogBackCallback)
                }
                fragment.largeFilesItem.unusedCount = 19
                pendingDialogs.add(fragment.largeFilesItem)
            }

            // Each candidate has equal odds: with three candidates, nextInt(0, 3) returns 0, 1 or
            // 2, because the upper bound is exclusive. The generator is seeded from the clock on
            // every press.
            if (pendingDialogs.isNotEmpty()) {
                // 随机选一个弹窗
                val selectedDialog = pendingDialogs[Random(System.currentTimeMillis()).nextInt(0, pendingDialogs.size)]

                // 记录埋点
                when (selectedDialog.unusedCount) {
                    11 -> Analytics.logEvent2("EXIT_JUNK_POP")
                    12 -> Analytics.logEvent2("EXIT_JUNK_STO_POP")
                    13 -> Analytics.logEvent2("EXIT_PM_POP")
                    16 -> Analytics.logEvent2("EXIT_BAT_POP")
                    18 -> Analytics.logEvent2("EXIT_DEEP_POP")
                    19 -> Analytics.logEvent2("EXIT_LAR_POP")
                }

                val fm = fragment.parentFragmentManager
                try {
                    // show() would otherwise try to add a fragment that is already attached a
                    // second time.
                    if (selectedDialog.isAdded.not()) {
                        selectedDialog.show(fm, selectedDialog.dialogTag)
                    }
                } catch (e: Exception) {
                    // A failed show, such as one after the fragment manager has saved its state,
                    // is only logged. The show time is still recorded, so the three-hour window
                    // starts either way.
                    e.printStackTrace()
                }

                // 更新通用退出弹窗时间戳
                SubscriptionTimer.settings.dialogQuitShowTime = System.currentTimeMillis()
            } else {
                // With no candidate, the press falls back to the toast and arms the double-press
                // exit.
                fragment.showExitToast()
                fragment.lastBackPressTime = System.currentTimeMillis()
            }
        }
    }

}
