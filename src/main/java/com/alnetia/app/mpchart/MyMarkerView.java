/*
 * A chart marker that, for each highlighted point, writes the entry's y value into the layout's
 * tvContent label.
 */
package com.alnetia.app.mpchart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.alnetia.app.R;

/**
 * Marker that shows the selected point's value above it.
 */
public class MyMarkerView extends MarkerView {
    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // String.valueOf on a float prints 3 as "3.0". The text is set before the base call so the
        // marker is refreshed with the new value.
        tvContent.setText(String.valueOf(e.getY()));
        super.refreshContent(e, highlight);
    }
}
