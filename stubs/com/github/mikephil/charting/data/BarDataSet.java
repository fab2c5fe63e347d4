/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: the bars
 * of one series.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
