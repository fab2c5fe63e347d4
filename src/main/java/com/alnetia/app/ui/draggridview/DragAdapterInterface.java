/*
 * One-method contract that takes a start and an end position to reorder contents.
 */
package com.alnetia.app.ui.draggridview;

public interface DragAdapterInterface {
     void reOrder(int startPositon, int endPosition);
}
