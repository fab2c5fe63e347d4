package com.alnetia.app.activity;

/**
 * Callback that receives the label of the cell that was removed.
 */
interface DragGridCellRemoveInterface {
    void removed(String label);
}
