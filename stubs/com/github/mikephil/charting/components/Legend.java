// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (only its enabled
// flag is used; this stand-in draws no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
