// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (the left and right
// axes of a chart; this stand-in draws neither, callers turn both off).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
