/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: the legend
 * under a chart: a coloured square and a label per series (per slice for a pie).
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        NONE, SQUARE
    }

    private LegendForm mForm = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }
}
