/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: the chart's
 * description text. The app only turns it off, and no text is ever given, so nothing is drawn.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
