/*
 * Shows an earlier day's battery records as a filled line chart, or an empty message when there
 * are none. It follows the same flow as the today chart: a hand-built binding, a date string from
 * dayRange, and a database query on the IO dispatcher that is joined from the lifecycle scope.
 * Drawing goes through RecordChartRenderer with type 2, so there is no icon, the line is always
 * filled and no marker is set.
 */
package sytavo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.junk.scan.BaseFragment
import app.ui.binding.LineChartCardBinding
import app.util.DateUtils
import battery.SytaVoEntity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class YesterdayRecordFragment : BaseFragment() {
    private lateinit var currentTime: String
    private var timeLabels = listOf("0:00", "4:00", "8:00", "12:00", "16:00", "20:00", "24:00")
    private var startValue = 1f
    /**
     * x of the closing point added after the records, equal to the renderer's x axis maximum.
     */
    private var endValue = 6f
    private var records: List<SytaVoEntity>? = null
    private var binding: LineChartCardBinding? = null
    private var firstLoad = true
    private var dayRange = 2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is built once per view; id tracks the lookup in progress, so the thrown
        // message names the first view not found.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_battery_yesterday_record, container, false)
            var id = R.id.chat_view
            val chatView = ViewBindings.findChildViewById<LineChart>(view, id)
            if (chatView != null) {
                id = R.id.empty_tv
                val emptyTv = ViewBindings.findChildViewById<TextView>(view, id)
                if (emptyTv != null) {
                    id = R.id.ll_line
                    val llLine = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (llLine != null) {
                        binding = LineChartCardBinding(view as RelativeLayout, chatView, emptyTv, llLine)
                        return binding?.root
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.let {
            binding = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // Failures from getOffsetDate or the launch are caught here, leaving the chart
            // undrawn.
            runCatching {
                currentTime = DateUtils.getOffsetDate(dayRange)
                lifecycleScope.launch {
                    refreshChart()
                }
            }
        }
    }

    private suspend fun refreshChart() {
        binding?.let {
            val job = lifecycleScope.launch(Dispatchers.IO) {
                records = App.database.batteryDao().queryByDate(currentTime)
            }
            // After the join the fragment may have lost its view, so binding and context are
            // checked before views are touched.
            job.join()
            if (binding == null || context == null) return
            if (records.isNullOrEmpty()) {
                it.chatView.visibility = View.GONE
                it.titleText.visibility = View.VISIBLE
                it.footer.visibility = View.GONE
            } else {
                it.footer.visibility = View.VISIBLE
                it.chatView.visibility = View.VISIBLE
                it.titleText.visibility = View.GONE
                val chartEntries = mutableListOf<Entry>()
                if (firstLoad) {

                    firstLoad = false
                }
                // Worked example: records at (1.5, 80) and (3, 60) give (0, 1), (1.5, 80), (3,
                // 60), then (3, 60) again without data, and (6, 60), so the line runs flat from
                // the last record to the right edge.
                chartEntries.add(Entry(0f, startValue))
                // Starts at 0 but is always overwritten, because this branch only runs with at
                // least one record.
                var lastValue = 0f
                records!!.forEachIndexed { index, r ->
                    chartEntries.add(
                        Entry(
                            r.xValue,
                            r.yValue, true
                        )
                    )
                    // The last record is added a second time without data
                    if (index == records!!.size - 1) {
                        lastValue = r.yValue
                        chartEntries.add(
                            Entry(
                                r.xValue,
                                r.yValue,
                            )
                        )
                    }
                }
                // Closing point at x = endValue, carrying the last record's y.
                chartEntries.add(Entry(endValue, lastValue))
                // Type 2 means no icons and the filled blue style whatever the entry count.
                context?.let { ctx ->
                    RecordChartRenderer().drawChart(binding!!.chatView, ctx, chartEntries, timeLabels, 2)
                }
            }
        }
    }
}
