/*
 * A horizontal counter widget built in code: a minus button, a centred count label and a plus
 * button. Both buttons send their clicks to onClick, which passes the new value to setCount.
 * setCount clamps the value and rewrites the label, so mCount and the shown text stay in step.
 */
package com.alnetia.ShoppinCartButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量按钮：减号、数量、加号，数量不小于0
 */
public class ShoppingCarButton extends LinearLayout implements View.OnClickListener {
    private final Button btnMinus;
    private final Button btnPlus;
    private final TextView tvCount;
    /**
     * The shown count; setCount keeps it at zero or above.
     */
    private int mCount = 0;

    public ShoppingCarButton(Context context) {
        this(context, null);
    }

    public ShoppingCarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnMinus = new Button(context);
        btnMinus.setText("-");
        tvCount = new TextView(context);
        tvCount.setGravity(Gravity.CENTER);
        tvCount.setMinEms(2);
        btnPlus = new Button(context);
        btnPlus.setText("+");
        addView(btnMinus);
        addView(tvCount);
        addView(btnPlus);
        btnMinus.setOnClickListener(this);
        btnPlus.setOnClickListener(this);
        // Runs after tvCount exists, so the label reads "0" from the start.
        setCount(0);
    }

    @Override
    public void onClick(View v) {
        // Any click not from btnPlus decrements. At 0 a minus click asks for -1, which setCount
        // turns back into 0.
        setCount(v == btnPlus ? mCount + 1 : mCount - 1);
    }

    public void setCount(int count) {
        // Negative input is stored as zero, e.g. setCount(-3) keeps 0. There is no upper bound.
        mCount = Math.max(0, count);
        tvCount.setText(String.valueOf(mCount));
    }

    public int getCount() {
        return mCount;
    }
}
