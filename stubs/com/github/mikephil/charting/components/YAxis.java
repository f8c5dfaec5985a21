/* Stand-in for the chart library; see README.md. */
package com.github.mikephil.charting.components;

public class YAxis {
    public enum AxisDependency { LEFT, RIGHT }

    private float axisMinimum;
    private float axisMaximum;

    /** Set by the chart from its data. */
    public void setRange(float minimum, float maximum) {
        axisMinimum = minimum;
        axisMaximum = maximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
