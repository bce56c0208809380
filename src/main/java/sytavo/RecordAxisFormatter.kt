package sytavo

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * X-axis labels of the battery record chart: the value is the position on the 0..6 day scale, and
 * its whole part picks the label the renderer holds ("0:00" at 0 ... "24:00" at 6).
 */
class RecordAxisFormatter(private val renderer: RecordChartRenderer) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val labels = renderer.axisLabels ?: return ""
        return labels.getOrNull(value.toInt()) ?: ""
    }
}
