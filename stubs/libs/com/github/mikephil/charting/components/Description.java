// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's description label. The
// app only ever clears it (setDescription(null)), so this stand-in draws no description.
package com.github.mikephil.charting.components;

public class Description {
}
