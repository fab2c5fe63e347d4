/*
 * Single-method callback for a drag at the bottom; the boolean gives the zoom direction, true for
 * zoom in.
 */
package com.alnetia.app.interfaces;

public interface OnBottomDragListener {
    void onDragBottom(boolean isZoomIn);
}
