/*
 * Bar data set that only passes its entries and label to BarDataSet and adds no behavior.
 */
package com.alnetia.app.ui.Chart;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class MyBarDataSet extends BarDataSet {
    public MyBarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
