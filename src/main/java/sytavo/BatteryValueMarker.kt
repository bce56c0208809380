/*
 * Chart marker that inflates its own layout and shows one fixed level string, passed in at
 * construction, whichever point is highlighted.
 */
package sytavo

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.mireria.cleanup.filecleaner.junk.clean.R

/**
 * Marker over the highlighted point of today's battery record chart, showing the battery level
 * it was given.
 */
@SuppressLint("ViewConstructor")
class BatteryValueMarker(context: Context?, chart: LineChart, private val value: String) :
    MarkerView(context, R.layout.layout_battery_value_marker) {

    private val valueTv: TextView = findViewById(R.id.marker_value_tv)

    /**
     * MarkerView uses chartView to keep the marker inside the chart's bounds when it draws.
     */
    init {
        chartView = chart
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // The entry is ignored, so a value of "80" always shows "80%"; super is called afterwards
        // so the marker measures itself with the new text.
        valueTv.text = "$value%"
        super.refreshContent(e, highlight)
    }
}
