/*
 * Draws its text with the typeface that FontCustomHelper returns for the context, so its glyphs
 * come from that font instead of the default one.
 */
package com.alnetia.app.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.alnetia.app.helper.FontCustomHelper;

/**
 * A TextView drawn in the app's icomoon font (assets/fonts/icomoon.ttf), loaded once through
 * FontCustomHelper.
 */
public class IcomoonTextView extends AppCompatTextView {

    public IcomoonTextView(Context context) {
        this(context, null);
    }

    public IcomoonTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Every constructor ends here, so views built in code and views inflated from XML both get the
     * typeface, and textViewStyle keeps the usual TextView styling.
     */
    public IcomoonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontCustomHelper.getInstance().getTypeface(context));
    }
}
