/*
 * An EditText with a drop-down arrow at its right end. onTouchEvent treats a finger lift inside
 * the arrow's strip as a request for the list. It opens a modal ListPopupWindow anchored to the
 * field, created on first use and reused after. Picking a row writes the item's String.valueOf
 * text and remembers its position. Every text change, including that setText, passes through the
 * TextWatcher, so the index must be stored after the text.
 */
package com.alnetia.app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ListPopupWindow;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.alnetia.app.R;

/**
 * Text field with a drop arrow: a tap on the arrow lists the adapter's items, and picking one
 * puts its text in the field and remembers its index. Typing clears the index to -1.
 */
public class DropEditText extends EditText {
    private ListPopupWindow mPopup;
    private ListAdapter mAdapter;
    /**
     * -1 means the current text did not come from a list pick.
     */
    private int mSelectedIndex = -1;

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        // Passes the platform EditText style attribute so the field looks like a normal EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DropEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable arrow = ContextCompat.getDrawable(context, R.drawable.drop_down);
        // Placed in the right-hand slot, index 2 of getCompoundDrawables, which is the one
        // onTouchEvent reads.
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires for the setText in the pick handler, which is why that handler sets
                // the index afterwards.
                mSelectedIndex = -1;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        // Takes effect when the list next opens, because showDropList sets the adapter each time.
        mAdapter = adapter;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int index) {
        // Any later text change resets this to -1.
        mSelectedIndex = index;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable arrow = getCompoundDrawables()[2];
        if (event.getAction() == MotionEvent.ACTION_UP && arrow != null && mAdapter != null
                && event.getX() >= getWidth() - getPaddingRight() - arrow.getIntrinsicWidth()) {
            showDropList();
            // Consuming the event keeps the lift from reaching EditText's own touch handling.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void showDropList() {
        if (mPopup == null) {
            mPopup = new ListPopupWindow(getContext());
            mPopup.setAnchorView(this);
            mPopup.setModal(true);
            mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // String.valueOf writes "null" for a null item.
                    setText(String.valueOf(mAdapter.getItem(position)));
                    mSelectedIndex = position;
                    mPopup.dismiss();
                }
            });
        }
        // Set again on each open so the latest adapter from setAdapter is shown.
        mPopup.setAdapter(mAdapter);
        mPopup.show();
    }
}
