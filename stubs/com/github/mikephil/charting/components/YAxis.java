/* Stand-in for the chart library; see README.md. */
package com.github.mikephil.charting.components;

public class YAxis {
    public enum AxisDependency { LEFT, RIGHT }

    /** The chart draws nothing, so its axis is never fitted to data and starts at 0. */
    public float getAxisMinimum() {
        return 0;
    }
}
