/* Stand-in for the chart library; see README.md. */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** Keeps the entries; other settings are ignored. */
public class LineDataSet implements ILineDataSet {
    /**
     * The library also has STEPPED and HORIZONTAL_BEZIER.
     */
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final List<Entry> entries;

    /**
     * The label is dropped here; the library keeps it as the data set's label.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setMode(Mode mode) {
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
    }

    public void setLineWidth(float lineWidth) {
    }

    public void setColor(int color) {
    }

    public void setDrawValues(boolean drawValues) {
    }

    public void setDrawCircles(boolean drawCircles) {
    }

    public void setDrawFilled(boolean drawFilled) {
    }

    public void setFillAlpha(int fillAlpha) {
    }

    public void setFillColor(int fillColor) {
    }

    public void setFillFormatter(IFillFormatter fillFormatter) {
    }

    public void setFillDrawable(Drawable fillDrawable) {
    }
}
