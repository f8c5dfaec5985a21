/* Stand-in for the chart library; see README.md. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Takes the axis settings and ignores them. */
public class XAxis {
    /**
     * The library also defines BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    public void setTextSize(float textSize) {
    }

    public void setTextColor(int textColor) {
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
    }

    public void setDrawGridLines(boolean drawGridLines) {
    }

    public void setCenterAxisLabels(boolean centerAxisLabels) {
    }

    public void setGranularity(float granularity) {
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
    }
}
