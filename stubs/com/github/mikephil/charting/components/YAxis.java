/* Stand-in for the chart library; see README.md. */
package com.github.mikephil.charting.components;

public class YAxis {
    public enum AxisDependency { LEFT, RIGHT }

    private float axisMinimum;

    public float getAxisMinimum() {
        return axisMinimum;
    }
}
