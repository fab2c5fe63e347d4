package com.alnetia.common.ui.interfaces;

/**
 * What every screen offers: set up its views, data and listeners, and tell whether it is alive
 * (created and not destroyed) and running (resumed).
 */
public interface Presenter {

    void initView();

    void initData();

    void initEvent();

    boolean isAlive();

    boolean isRunning();
}
