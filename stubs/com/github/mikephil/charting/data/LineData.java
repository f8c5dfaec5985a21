/* Stand-in for the chart library MPAndroidChart, which no registry here serves. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineData {
    private final ILineDataSet[] dataSets;

    public LineData(ILineDataSet... dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.length;
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets[index];
    }
}
