/* Stand-in for the chart library; see README.md. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws the data set as a line over x, with x labels along the top. */
public class LineChart extends View implements LineDataProvider {
    private static final int LABELS = 4;

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private float xMin;
    private float xMax;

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

    /** Keeps the data and takes the x range and the left axis range from its entries. */
    public void setData(LineData data) {
        this.data = data;
        ILineDataSet set = data.getDataSetByIndex(0);
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
        if (yMin <= yMax) {
            axisLeft.setRange(yMin, yMax);
        }
        invalidate();
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || xMin > xMax) {
            return;
        }
        float top = xAxis.getTextSize() * getResources().getDisplayMetrics().scaledDensity;
        float xScale = xMax > xMin ? getWidth() / (xMax - xMin) : 0;
        float yRange = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        float yScale = yRange > 0 ? (getHeight() - 2 * top) / yRange : 0;
        paint.setTextSize(top);
        paint.setColor(xAxis.getTextColor());
        for (int i = 0; i <= LABELS; i++) {
            float x = xMin + (xMax - xMin) * i / LABELS;
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), (x - xMin) * xScale, top, paint);
        }
        ILineDataSet set = data.getDataSetByIndex(0);
        Path line = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = (e.getX() - xMin) * xScale, y = getHeight() - (e.getY() - axisLeft.getAxisMinimum()) * yScale;
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
