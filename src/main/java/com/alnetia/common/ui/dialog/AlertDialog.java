/*
 * Holds the settings for a platform AlertDialog and builds the dialog only when show() is called.
 * Every public constructor feeds the one private constructor. The constructors without a listener
 * show only the positive button, one constructor takes that choice as an argument, and the others
 * with a listener add the negative button. Whichever button is pressed reports the request code,
 * true or false, and the stored objects to the listener.
 */
package com.alnetia.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A message dialog with a positive button and, when asked for, a negative one. The listener hears
 * which button was pressed, with the request code and the objects given to the dialog.
 */
public class AlertDialog {

    public interface OnDialogButtonClickListener {
        /**
         * isPositive is true for the positive button and false for the negative one, and objects
         * is the array the dialog was built with, null from constructors that take none.
         */
        void onDialogButtonClick(int requestCode, boolean isPositive, Object[] objects);
    }

    private final Context context;
    private final String title;
    private final String message;
    private final boolean showNegativeButton;
    private final int requestCode;
    private final String positiveText;
    private final OnDialogButtonClickListener listener;
    /**
     * Handed back by reference in each callback; the dialog itself never reads it.
     */
    private final Object[] objects;

    public AlertDialog(Context context, String message) {
        this(context, null, message, false, 0, null, null, null);
    }

    public AlertDialog(Context context, String title, String message) {
        this(context, title, message, false, 0, null, null, null);
    }

    public AlertDialog(Context context, String message, OnDialogButtonClickListener listener) {
        this(context, null, message, true, 0, null, listener, null);
    }

    public AlertDialog(Context context, String title, String message, OnDialogButtonClickListener listener) {
        this(context, title, message, true, 0, null, listener, null);
    }

    public AlertDialog(Context context, String title, String message, OnDialogButtonClickListener listener,
                       Object[] objects) {
        this(context, title, message, true, 0, null, listener, objects);
    }

    public AlertDialog(Context context, String title, String message, boolean showNegativeButton,
                       int requestCode, OnDialogButtonClickListener listener) {
        this(context, title, message, showNegativeButton, requestCode, null, listener, null);
    }

    public AlertDialog(Context context, String title, String message, int requestCode, String positiveText,
                       OnDialogButtonClickListener listener) {
        this(context, title, message, true, requestCode, positiveText, listener, null);
    }

    public AlertDialog(Context context, String title, String message, int requestCode, String positiveText,
                       OnDialogButtonClickListener listener, Object[] objects) {
        this(context, title, message, true, requestCode, positiveText, listener, objects);
    }

    private AlertDialog(Context context, String title, String message, boolean showNegativeButton,
                        int requestCode, String positiveText, OnDialogButtonClickListener listener,
                        Object[] objects) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.showNegativeButton = showNegativeButton;
        this.requestCode = requestCode;
        this.positiveText = positiveText;
        this.listener = listener;
        this.objects = objects;
    }

    public void show() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveText != null ? positiveText : "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed, and the button then only closes the dialog,
                        // as the platform dialog does after any button click.
                        if (listener != null) {
                            listener.onDialogButtonClick(requestCode, true, objects);
                        }
                    }
                });
        // Without a title the dialog shows only the message.
        if (title != null) {
            builder.setTitle(title);
        }
        if (showNegativeButton) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onDialogButtonClick(requestCode, false, objects);
                    }
                }
            });
        }
        // builder.show() creates and shows a new dialog on each call, so calling show() twice
        // opens two dialogs.
        builder.show();
    }
}
