/*
 * Shared constants for passing data between screens. String keys name Intent or Bundle extras such
 * as user, equipment, time range, data type, channel and city. Integer request codes identify
 * screens started for a result. Interface fields are implicitly public, static and final, so
 * implementers and callers read them directly by name.
 */
package com.alnetia.app.interfaces;

/**
 * The request codes 30, 33, 40 and 233 are all different, so a result handler can tell which
 * screen returned. GET_QUERY is a separate code with value 1.
 */
public interface MyPresenter {

    /**
     * 关键字
     */
    public static final String RESULT_DATA = "RESULT_DATA";
    /**
     * 获取关键字数据
     */
    public static final int    GET_QUERY   = 0x001;
    /**
     * 跳转到设置
     */
    public static final int    REQUEST_CODE_APP_SETTING     = 40;
    /**
     * 跳转到top_menu
     */
    public static final int REQUEST_TO_TOP_MENU = 30;
    /**
     * 跳转到date_picker
     */
    public static final int REQUEST_TO_DATE_PICKER = 33;
    /**
     * 传递用户ID
     */
    public static final String INTENT_USERID = "USERID";
    /**
     * 传递开始时间
     */
    public static final String INTENT_STARTDATE = "STARTDATE";
    /**
     * 传递开始时间
     */
    public static final String INTENT_STARTTIME = "STARTTIME";
    /**
     * 传递结束时间
     */
    public static final String INTENT_ENDTIME = "ENDTIME";
    /**
     * 传递结束时间
     */
    public static final String INTENT_ENDDATE = "ENDDATE";
    /**
     * 传递标题
     */
    public static final String INTENT_TITLE = "INTENT_TITLE";
    /**
     * 传递设备Code
     */
    public static final String INTENT_EQUIPCODE = "INTENT_EQUIPCODE";
    /**
     * 传递设备Name
     */
    public static final String INTENT_EQUIPNAME = "INTENT_EQUIPNAME";
    /**
     * 传递设备Id(字符串类型)
     */
    public static final String INTENT_EQUIPID = "INTENT_EQUIPID";
    /**
     * 传递设备Id(int类型)
     */
    public static final String INTENT_EQUIPIDS = "INTENT_EQUIPIDS";
    /**
     * 传递数据类型(分钟、小时、日、月、年)
     */
    public static final String INTENT_DATA_TYPE = "INTENT_DATA_TYPE";

    /**
     * Key under which a statistical type is passed. As with every key here, sender and receiver
     * must use the same string, so changing a value breaks the screens that read it.
     */
    public static final String INTENT_Statistical_TYPE = "INTENT_Statistical_TYPE";
    /**
     * 传递设备通道
     */
    public static final String INTENT_CHANNEL = "INTENT_CHANNEL";

    /**
     * 传递监控参数
     */
    public static final String INTENT_MONITORPARAMETER = "MonitorParameter";
    /**
     * 传递城市
     */
    public static final String INTENT_CITY = "INTENT_CITY";
    //选择城市界面
    public static final int REQUEST_CODE_PICK_CITY = 233;


}
