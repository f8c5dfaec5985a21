/* Stand-in for the chart library MPAndroidChart, which no registry here serves. */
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

/**
 * Draws each data set as a line over x, with x labels along the top.
 */
public class LineChart extends View implements LineDataProvider {
    private static final int LABELS = 4;

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled;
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
        touchEnabled = enabled;
    }

    /** Keeps the data and takes the x range and the left axis range from its entries. */
    public void setData(LineData data) {
        this.data = data;
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (yMin <= yMax) {
            axisLeft.setRange(yMin, yMax);
        }
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    private float toX(float x) {
        return xMax > xMin ? (x - xMin) / (xMax - xMin) * getWidth() : 0;
    }

    private float toY(float y, float top) {
        float range = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        return getHeight() - (range > 0 ? (y - axisLeft.getAxisMinimum()) / range * (getHeight() - top) : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || xMin > xMax) {
            return;
        }
        float top = xAxis.getTextSize() * getResources().getDisplayMetrics().scaledDensity * 2;
        paint.setTextSize(top / 2);
        paint.setColor(xAxis.getTextColor());
        for (int i = 0; i <= LABELS; i++) {
            float x = xMin + (xMax - xMin) * i / LABELS;
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), toX(x), top * 3 / 4, paint);
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    line.moveTo(toX(e.getX()), toY(e.getY(), top));
                } else {
                    line.lineTo(toX(e.getX()), toY(e.getY(), top));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
