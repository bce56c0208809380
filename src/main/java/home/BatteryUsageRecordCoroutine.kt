/*
 * Rebuilds the home screen's battery-record pager with three day pages (before yesterday,
 * yesterday, today), a matching row of dots, and page 2 (today) selected. run shares state with
 * the host fragment: it sets pageChanging, which gates both arrow buttons, sets currentPage to 2,
 * and registers the fragment as the pager's page change listener. Without a binding, only those
 * two fields change. A background query for older battery records starts last.
 */
package home

import android.app.ActionBar
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.monitor.FragmentListPagerAdapter
import app.util.DateUtils
import app.util.dpToPx
import sytavo.SytaVoBeforeYesterdayFragment
import sytavo.TodayRecordFragment
import sytavo.YesterdayRecordFragment
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BatteryUsageRecordCoroutine(
    private val fragment: NewHomeFragment
) {
    fun run() {
            fragment.pageChanging = true
            fragment.currentPage = 2
            val binding = fragment.binding
            binding?.apply {
                // Old dots and listeners are cleared first so that a repeated run does not stack a
                // second dot row or register the fragment twice.
                homeSytaVoLinear.removeAllViews()
                pager.clearOnPageChangeListeners()

                val list = listOf(
                    SytaVoBeforeYesterdayFragment(),
                    YesterdayRecordFragment(),
                    TodayRecordFragment(),
                )
                val adapter = FragmentListPagerAdapter(
                    fragment.childFragmentManager,
                    list,
                    0
                )
                appTitle.text = DateUtils.getTodayDate()
                pager.adapter = adapter
                pager.offscreenPageLimit = 1

                // Dots indicator
                if (fragment.isAdded) {
                    // Dots are built only while the fragment is attached, and runCatching drops
                    // any failure, such as requireContext throwing, so the row may end up with
                    // fewer than three children.
                    runCatching {
                        list.forEachIndexed { index, _ ->
                            val width = fragment.requireContext().dpToPx(7f).toInt()
                            val height = fragment.requireContext().dpToPx(7f).toInt()
                            val layoutParams = ActionBar.LayoutParams(width, height)
                            val imageView = View(fragment.activity)
                            imageView.setBackgroundResource(R.drawable.ic_home_page_view_selector)
                            imageView.isEnabled = false
                            // Each dot is 7dp square and starts disabled; each dot after the first
                            // gets an 18dp start margin.
                            if (index != 0) {
                                layoutParams.marginStart =
                                    fragment.requireContext().dpToPx(18f).toInt()
                            }
                            homeSytaVoLinear.addView(imageView, layoutParams)
                        }
                    }
                }
                // Index 2 is the today page, which matches currentItem below; if no dots were
                // built, getChildAt returns null and nothing is enabled.
                homeSytaVoLinear.getChildAt(2)?.isEnabled = true
                // The listener is added before currentItem is set, so the move to page 2 can reach
                // the fragment.
                pager.addOnPageChangeListener(fragment)
                pager.currentItem = 2

                sytaVoBeforeIv.setOnClickListener {
                    // A tap is ignored while the pager is still being set up (pageChanging).
                    if (fragment.pageChanging) {
                        return@setOnClickListener
                    }
                    fragment.startBatteryQuantityFragment()
                }
                sytaVoNextIv.setOnClickListener {
                    if (fragment.pageChanging) {
                        return@setOnClickListener
                    }
                    fragment.startPageSwipeOut(0)
                }

                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    val dao = App.database.batteryDao()
                    val twoDaysAgo = DateUtils.getOffsetDate(2)
                    val threeDaysAgo = DateUtils.getOffsetDate(3)
                    val twoDaysAgoRecords =
                        dao.queryByDate(twoDaysAgo)
                    // The three-days-back date is queried only when the two-days-back result is
                    // null or empty.
                    if (twoDaysAgoRecords.isNullOrEmpty()) {
                        val threeDaysAgoRecords = dao.queryByDate(threeDaysAgo)
                        if (threeDaysAgoRecords.isNullOrEmpty()) {
                        }
                    }
                }
            }
    }
}
