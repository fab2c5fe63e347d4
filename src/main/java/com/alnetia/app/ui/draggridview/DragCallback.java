/*
 * Two-call contract that reports the position where a drag starts and where it ends.
 */
package com.alnetia.app.ui.draggridview;

public interface DragCallback {
    void startDrag(int startPosition);

    void endDrag(int endPositon);
}
