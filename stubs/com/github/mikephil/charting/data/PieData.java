/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: the data
 * of a pie chart, one data set.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }
}
