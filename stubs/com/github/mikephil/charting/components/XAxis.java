/* Stand-in for the chart library; see README.md. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Keeps what the labels are drawn with; other settings are ignored. */
public class XAxis {
    public enum XAxisPosition { TOP, BOTTOM }

    private float textSize = 10f;
    private int textColor = Color.BLACK;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };

    public void setPosition(XAxisPosition position) {
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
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
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
