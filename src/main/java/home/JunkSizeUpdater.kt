/*
 * Reacts to a new junk size for the home screen. A known size drives the tip on mireRiaView, the
 * junk shortcut and the scan state, while null switches the screen to its blue look. Both paths
 * end by refreshing the notification and widget.
 */
package home

import android.content.Context
import app.shortcut.addJunkShortcut
import app.ui.binding.HomeBinding
import app.util.Analytics
import app.util.AppUtils
import app.util.SubscriptionTimer
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment
import com.mireria.cleanup.filecleaner.junk.clean.notify.NotificationService

class JunkSizeUpdater(
    private val binding: HomeBinding,
    private val context: Context,
    private val fragment: NewHomeFragment
) : (Long?) -> Unit {
    override fun invoke(size: Long?) {
        var forceScanState = false
        if (size != null) {
            // The size is scaled by 1/1000 and compared with 100, so only sizes above 100,000 can
            // show the size tip; 150,000 gives 150 and passes, while 100,000 gives exactly 100 and
            // gets the plain tip.
            if (size * 1F / 1000 > 100f) {
                var show = false
                if (size > 0) {
                    if (SubscriptionTimer.isPromoDue()) {
                        // toInt drops any fraction of the formatted number before the unit is
                        // appended.
                        val (gb, unit) = AppUtils.formatSize(size)
                        binding.mireRiaView.showTips(
                            2,
                            "${gb.toInt()}$unit"
                        )
                        Analytics.logEvent("JUNK_RED")
                        show = true
                    }
                }
                if (!show) {
                    binding.mireRiaView.showTips(1, "")
                }
            } else {
                binding.mireRiaView.showTips(1, "")
            }
            // Zero or negative sizes add the shortcut with 0.
            if (size > 0) {
                addJunkShortcut(context, size)
            } else {
                addJunkShortcut(context, 0L)
            }
            if (size > 0L) {
                if (SubscriptionTimer.isPromoDue()) {
                    forceScanState = true
                }
            }
            fragment.updateScanState(binding, forceScanState, size)
        } else {
            // The blue animation plays only when layoutState changes, so repeated null values do
            // not replay it.
            if (fragment.layoutState != fragment.stateBlue) {
                fragment.layoutState = fragment.stateBlue
                fragment.playBlueAnim(binding)
            }
            if (fragment.firstLaunch) {
                Analytics.logEvent("MAIN_BUTT_BLUE_NONE")
            }
            binding.noJunk.text = fragment.getString(R.string.junk_files_home)
            binding.memoryPro.progressDrawable =
                App.context.getDrawable(R.drawable.pro_blue_00)
            binding.storagePro.progressDrawable =
                App.context.getDrawable(R.drawable.pro_blue_00)
            binding.ivScanBg.background =
                App.context.getDrawable(R.drawable.iv_scan_bg)
            binding.ivHomeBg.setImageResource(R.drawable.ic_home_top_bg)
            binding.llTopStart.setBackgroundResource(R.color.full_scanning_start)
        }
        NotificationService().refreshNotiAndWidget()
    }
}
