/*
 * Draws a battery record series into a given LineChart. drawChart turns a list of entries into one
 * linear data set and styles it by the type flag and the entry count. It then sets up a dashed
 * bottom x axis with a label formatter, hides the y axes, legend and description, and finally
 * attaches the data and redraws. The labels are stored on the renderer, and the axis formatter is
 * given that same renderer. Each call builds fresh data, so calling it again replaces what the
 * chart showed.
 */
package sytavo

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Utils
import com.mireria.cleanup.filecleaner.junk.clean.R

class RecordChartRenderer {
    var axisLabels: List<String>? = null
    private var chart: LineChart? = null
    private lateinit var chartData: LineData

    fun drawChart(
        lineChart: LineChart,
        context: Context,
        entryList: List<Entry>,
        labels: List<String>?,
        type: Int
    ) {
        // An empty list leaves the chart as it was, with no new data, styling or redraw.
        if (entryList.isEmpty()) {
            return
        }
        // Only the start point and a single record
        val isToDay = entryList.size == 2
        axisLabels = labels
        chart = lineChart
        // Scaling and touch are turned off, but highlighting stays enabled below so a caller can
        // still highlight a point from code.
        lineChart.setScaleEnabled(false)
        val lineDataSet =
            LineDataSet(
                entryList,
                "DataSet 1"
            ).apply {
                mode = LineDataSet.Mode.LINEAR
            }
        chartData = LineData(lineDataSet)
        chartData.setDrawValues(false)

        lineChart.setTouchEnabled(false)
        lineDataSet.apply {
            setDrawCircles(false)
        }
        // Type 1 puts a round icon on the last entry only, marking the latest reading; any other
        // type draws no icons.
        if (type == 1) {
            lineDataSet.apply {
                setDrawIcons(true)
                getEntryForIndex(entryList.size - 1).icon =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_battery_record_line_round
                    )
            }
        } else {
            lineDataSet.apply {
                setDrawIcons(false)
            }
        }
        lineDataSet.apply {
            lineWidth = 2f
            isHighlightEnabled = true
            // A type 1 chart with exactly two entries is drawn as a plain main-colour line without
            // fill. Every other case is blue with a fill, using the drawable on API 18 and above
            // and plain green below that.
            if (type == 1 && isToDay) {
                color = context.resources.getColor(R.color.new_main_color)
                setDrawFilled(false)
                valueFormatter = object : ValueFormatter() {}
            } else {
                color = context.resources.getColor(R.color.blue_00)
                setDrawFilled(true)
                if (Utils.getSDKInt() >= 18) {
                    val drawable = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_home_battery_record_fill_bg
                    )
                    fillDrawable = drawable
                } else {
                    fillColor = Color.GREEN
                }
            }
        }

        lineChart.xAxis.apply {
            textSize = 12.0f
            textColor = Color.parseColor("#cc2c4364")
            position = XAxis.XAxisPosition.BOTTOM
            valueFormatter = RecordAxisFormatter(this@RecordChartRenderer)
            // Caps the x range at 6; the fragments pass seven labels, and the yesterday chart ends
            // its line at x 6.
            this.axisMaximum = 6f
            this.setAxisLineColor(context.resources.getColor(R.color.new_main_color))
            this.enableGridDashedLine(10f, 10f, 0f)
            this.enableAxisLineDashedLine(10f, 10f, 0f)
            this.isEnabled = true
            this.setDrawAxisLine(true)
            this.setDrawGridLines(true)
        }
        lineChart.axisRight.isEnabled = false
        val yAxisLeft = lineChart.axisLeft
        yAxisLeft.isEnabled = false
        val legend = lineChart.legend
        legend.isEnabled = false
        val desc = Description()
        desc.isEnabled = false
        lineChart.description = desc
        // Data is attached only after all styling is set, and invalidate forces the chart to
        // redraw with it.
        lineChart.data = chartData
        lineChart.invalidate()
    }
}
