package com.alnetia.app.activity;

/**
 * Callback that receives the Code of the app whose cell was removed.
 */
interface DragGridCellRemoveInterface {
    void removed(String code);
}
