/* Stand-in for the chart library; see README.md. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Holds the one data set that the app draws. */
public class LineData {
    private final ILineDataSet dataSet;

    public LineData(ILineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSet;
    }
}
