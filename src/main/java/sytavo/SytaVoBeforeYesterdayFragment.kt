/*
 * Shows a line chart of the records batteryDao returns for one date. onCreateView inflates the
 * layout once and wraps its three views in a binding; onViewCreated sets the date string from
 * dayRange and launches initEmpty. initEmpty waits for the query on the IO dispatcher, then shows
 * either the empty text or a chart whose entries it hands to RecordChartRenderer. onDestroyView
 * clears the binding, and initEmpty checks it again after the query.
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
import app.ui.binding.ChartScreenBinding
import app.junk.scan.BaseFragment
import app.util.DateUtils
import battery.SytaVoEntity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SytaVoBeforeYesterdayFragment : BaseFragment() {

    private var animate = true
    private var binding: ChartScreenBinding? = null

    /** Current date string */
    private lateinit var currentTime: String

    /** Time value list */
    private var records: List<SytaVoEntity>? = null

    /** X-axis labels */
    private val xAxisLabels = mutableListOf(
        "0:00", "4:00", "8:00", "12:00",
        "16:00", "20:00", "24:00"
    )

    /**
     * Y of the fixed first point at x = 0, the 0:00 label.
     */
    private val firstValue = 1f

    /**
     * X of the closing point, matching the last label 24:00 at index 6.
     */
    private val lastX = 6f

    /**
     * Day offset given to DateUtils.getOffsetDate to choose the queried date.
     */
    private val dayRange = 3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated only while binding is null; otherwise the existing root is
        // returned.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_battery_before_yesterday_record, container, false)
            val chatView = view.findViewById<LineChart>(R.id.chat_view)
            val emptyTv = view.findViewById<TextView>(R.id.empty_tv)
            val llLine = view.findViewById<LinearLayout>(R.id.ll_line)
            binding = if (chatView != null && emptyTv != null && llLine != null) {
                // The layout root must be a RelativeLayout, or this cast throws.
                ChartScreenBinding(view as RelativeLayout, chatView, emptyTv, llLine)
            } else {
                val missingId = when {
                    chatView == null -> R.id.chat_view
                    emptyTv == null -> R.id.empty_tv
                    llLine == null -> R.id.ll_line
                    else -> 0
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // initEmpty tests this after its query, so it stops before touching a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            if (binding != null) {
                // Get current date string
                currentTime = DateUtils.getOffsetDate(dayRange)
                lifecycleScope.launch {
                    // Initialize empty view
                    initEmpty()
                }
            }
        } catch (e: Throwable) {
        }
    }

    private suspend fun initEmpty() {
        val binding = binding ?: return
        // Query time records from database on a background thread
        lifecycleScope.launch(Dispatchers.IO) {
            // The join below suspends initEmpty until this assignment is done, so records is read
            // only afterwards.
            records = App.database.batteryDao().queryByDate(currentTime)
        }.join()

        // Check again binding status in case view was destroyed while querying
        if (this.binding == null || context == null) return

        // Null or empty results show only the empty text.
        if (records == null || records!!.isEmpty()) {
            binding.chatView.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
        } else {
            binding.container.visibility = View.VISIBLE
            binding.chatView.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE

            if (animate) {
                animate = false
            }

            val entries = ArrayList<Entry>()
            var endY = 0f
            entries.add(Entry(0f, firstValue))

            // Add time point values
            for ((index, record) in records!!.withIndex()) {
                entries.add(Entry(record.xValue, record.yValue, true))
                // The last record is added again without data and gives endY; e.g. a last record
                // at (3.5, 40) yields (3.5, 40) twice, then (6, 40).
                if (index == records!!.size - 1) {
                    endY = record.yValue
                    entries.add(Entry(record.xValue, record.yValue))
                }
            }
            // Add end time point to 24:00
            entries.add(Entry(lastX, endY))

            context?.let { RecordChartRenderer().drawChart(this.binding!!.chatView, it, entries, xAxisLabels, 2) }
        }
    }
}
