/*
 * Presenter contract for fragments that adds result codes and a position argument key to the
 * shared MyPresenter constants. The result codes have the same values as Android's
 * Activity.RESULT_OK and RESULT_CANCELED.
 */
package com.alnetia.app.interfaces;

public interface FragmentPresenter extends MyPresenter {
    /**
     * 成功返回，或获取数据成功
     */
    public static final int RESULT_OK = -1;
    /**
     * 不成功返回
     */
    public static final int RESULT_CANCELED = 0;
    /**
     * 传递当前Fragment的位置 <br>
     * 例如主界面的第一个项
     */
    public static final String ARGUMENT_POSITION = "ARGUMENT_POSITION";
}
