package com.alnetia.app.ui.draggridview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView whose cells can be reordered. startDrag (on a long press) picks a cell up; releasing
 * the finger over another cell moves it there through the adapter's DragAdapterInterface.reOrder.
 * Releasing it over itself is a click, and clicked drops it where it is.
 */
public class DragGridView extends GridView {

    private static final int EDIT_MODEL_COLOR = Color.parseColor("#E3F2FD");

    private DragCallback dragCallback;
    private int dragPosition = INVALID_POSITION;
    private int overPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Background colour of the cells while they can be edited.
     */
    public static int getEditModelColor() {
        return EDIT_MODEL_COLOR;
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    public void startDrag(int position) {
        dragPosition = position;
        overPosition = position;
        View cell = getChildAt(position - getFirstVisiblePosition());
        if (cell != null) {
            cell.setAlpha(0.5f);
        }
        if (dragCallback != null) {
            dragCallback.startDrag(position);
        }
    }

    /**
     * A click while a cell is picked up drops it on the clicked cell.
     */
    public void clicked(int position) {
        if (dragPosition != INVALID_POSITION) {
            endDrag(position);
        }
    }

    private void endDrag(int toPosition) {
        int fromPosition = dragPosition;
        dragPosition = INVALID_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(1f);
        }
        if (toPosition != INVALID_POSITION && toPosition != fromPosition && getAdapter() instanceof DragAdapterInterface) {
            ((DragAdapterInterface) getAdapter()).reOrder(fromPosition, toPosition);
        }
        if (dragCallback != null) {
            dragCallback.endDrag(toPosition);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (position != INVALID_POSITION) {
                    overPosition = position;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (overPosition == dragPosition) {
                    return super.onTouchEvent(ev);
                }
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                endDrag(overPosition);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
