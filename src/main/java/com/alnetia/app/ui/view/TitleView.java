/*
 * Builds a horizontal, vertically centred bar in code: a hidden IcomoonTextView button followed by
 * a title TextView, both white with 12dp padding. setTitle fills the title, and
 * setLeftButtonAsFinish reveals the button and makes it finish an activity.
 */
package com.alnetia.app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the pages without a toolbar: a left button and a title.
 */
public class TitleView extends LinearLayout {

    private TextView mLeftButton;
    private TextView mTitle;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels for the current density, e.g. 12 × 3 = 36 px on a screen of
        // density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        mLeftButton = new IcomoonTextView(context);
        mLeftButton.setText("<");
        mLeftButton.setTextColor(Color.WHITE);
        mLeftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mLeftButton.setPadding(padding, padding, padding, padding);
        // GONE rather than INVISIBLE, so the hidden button takes no space and the title starts at
        // the bar's left edge until setLeftButtonAsFinish is called.
        mLeftButton.setVisibility(GONE);
        addView(mLeftButton);

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setPadding(padding, padding, padding, padding);
        addView(mTitle);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Shows the left button; a tap on it finishes the given activity.
     */
    public void setLeftButtonAsFinish(final Activity activity) {
        // Each call replaces the click listener, so only the last activity passed in is finished.
        mLeftButton.setVisibility(VISIBLE);
        mLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
