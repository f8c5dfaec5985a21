/* Stand-in for the chart library; see README.md. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

/** Keeps the chart's data; draws nothing. */
public class LineChart extends View implements LineDataProvider {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setData(LineData data) {
        this.data = data;
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    /**
     * Empty in this stub; the library animates the line along the x axis over the given
     * milliseconds.
     */
    public void animateX(int durationMillis) {
    }
}
