/*
 * Presenter contract for Activity-backed screens: gives access to the Activity and handlers for
 * back-arrow and forward-button clicks, each passed the clicked View.
 */
package com.alnetia.app.interfaces;

import android.app.Activity;
import android.view.View;

import com.alnetia.common.ui.interfaces.Presenter;

public interface ActivityPresenter extends Presenter {

    Activity getActivity();

    /**
     * 后退箭头被单击
     */
    public void onReturnClick(View view) ;

    /**
     * 前进按钮被单击
     */
    public void onForwardClick(View view);
}
