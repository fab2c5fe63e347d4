package com.alnetia.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The loading indicator the base screens show while a request runs: a spinner with a message,
 * cancelled with the back key, which the OnReturnListener then hears. Indicators still showing are
 * kept, so that destroyLoading() can release those whose screen has finished.
 */
public class Loading {

    public interface OnReturnListener {
        void onReturn();
    }

    private static final List<Dialog> sShowing = new ArrayList<>();

    /** Shows and returns the indicator; null when it cannot be shown (no context). */
    public Dialog showLoading(Context context, String message, final OnReturnListener listener, String logo) {
        if (context == null) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        if (context instanceof Activity) {
            dialog.setOwnerActivity((Activity) context);
        }
        dialog.setMessage(message != null ? message : "加载中...");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onReturn();
                }
            }
        });
        dialog.show();
        sShowing.add(dialog);
        return dialog;
    }

    public void dialogDismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        sShowing.remove(dialog);
    }

    /** Dismisses and forgets the indicators whose activity is finishing or destroyed. */
    public void destroyLoading() {
        for (Iterator<Dialog> it = sShowing.iterator(); it.hasNext(); ) {
            Dialog dialog = it.next();
            Activity owner = dialog.getOwnerActivity();
            if (owner == null || owner.isFinishing() || owner.isDestroyed()) {
                try {
                    dialog.dismiss();
                } catch (RuntimeException ignored) {
                    // its window may already be gone with its activity
                }
                it.remove();
            }
        }
    }
}
