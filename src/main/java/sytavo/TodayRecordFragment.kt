/*
 * Shows one day's battery records as a line chart, or an empty message when there are none.
 * onCreateView builds the binding by hand, and onViewCreated resolves the date string for dayRange
 * and starts refreshChart in the lifecycle scope. refreshChart loads the rows on the IO
 * dispatcher, builds the entries, draws them through RecordChartRenderer with type 1 and
 * highlights the newest point. binding is the state shared across these steps: it is cleared in
 * onDestroyView and checked again after the load.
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
import app.ui.binding.LineChartBinding
import app.util.DateUtils
import battery.SytaVoEntity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TodayRecordFragment : BaseFragment() {
    private var binding: LineChartBinding? = null
    private var records: List<SytaVoEntity>? = null
    private var timeLabels = listOf("0:00", "4:00", "8:00", "12:00", "16:00", "20:00", "24:00")
    private var startValue = 1f
    private lateinit var currentTime: String
    private var firstLoad = true
    private var dayRange = 1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only while binding is null; onDestroyView clears it, so a recreated view
        // inflates again. Views are looked up one at a time and id always holds the one being
        // tried, so the exception names the first missing view.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_battery_today_record, container, false)
            var id = R.id.chat_view
            val chatView = ViewBindings.findChildViewById<LineChart>(view, id)
            if (chatView != null) {
                id = R.id.empty_tv
                val emptyTv = ViewBindings.findChildViewById<TextView>(view, id)
                if (emptyTv != null) {
                    id = R.id.ll_line
                    val llLine = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (llLine != null) {
                        binding = LineChartBinding(view as RelativeLayout, chatView, emptyTv, llLine)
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
            runCatching {
                // runCatching swallows any failure here, so if getOffsetDate throws, no load
                // starts and nothing is drawn.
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
                records =
                    App.database.batteryDao().queryByDate(currentTime)
            }
            // Waits for the query to finish; the view may be destroyed meanwhile, so binding and
            // context are checked again before any view is touched.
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
                // Every chart starts at (0, startValue) before the records, so a single record
                // gives two entries, which the renderer draws in its plain, unfilled style.
                chartEntries.add(Entry(0f, startValue))
                // Each record keeps its own x and y, with true attached as the entry's data.
                records!!.forEach { r ->
                    chartEntries.add(
                        Entry(
                            r.xValue,
                            r.yValue, true
                        )
                    )
                }
                binding?.let { b ->
                    context?.let { ctx ->
                        RecordChartRenderer().drawChart(b.chatView, ctx, chartEntries, timeLabels, type = 1)
                    }
                    // The marker text is the last y cut to an integer, e.g. 57.8 becomes "57";
                    // highlightValue at that x on data set 0 makes the chart show the marker at
                    // the newest point.
                    val mv = BatteryValueMarker(
                        context,
                        b.chatView,
                        chartEntries[chartEntries.size - 1].y.toInt().toString()
                    )
                    b.chatView.marker = mv
                    b.chatView.highlightValue(chartEntries[chartEntries.size - 1].x, 0)
                }
            }
        }
    }
}
