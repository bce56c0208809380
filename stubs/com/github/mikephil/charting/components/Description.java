// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (only its
// enabled flag is used; this stand-in draws no description).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
