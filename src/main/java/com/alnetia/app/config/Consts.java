/*
 * Holds app-wide constants: server and download addresses, guest login values, SharedPreferences
 * keys, data type codes, dialog request codes, and tables describing each application. AppInfo
 * switches on the app codes. Each app index picks the row of APP_TAB_IMAGE, APP_TAB_TEXT and
 * APP_TITLE that belongs to that app. The class is final and has only static fields.
 */
package com.alnetia.app.config;

import com.alnetia.app.R;

/**
 * 【系统设置】常量配置类
 */
public final class Consts {
  public static final String API_SERVICE_HOST = "http://www.app-host.example/dust/"; // 应用提供的服务器主机地址
  public static final String APP_FILE_DOWNLOAD_URL = "http://www.app-host.example/download/app/app.apk"; // 应用安装包文件下载地址
  public static final String APP_DOWNLOAD_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.alnetia.liteems"; // 应用应用下载地址
  public static final String APP_VERSIOM_FILE_DOWNLOAD_URL = "http://www.app-host.example/dust/download/"; // 应用版本信息文件下载地址
  public static final String SPLASH_INFO_DOWNLOAD_URL = "http://www.app-host.example/dust/download/"; // 启动图片文件下载地址
  public static final int SEND_VCODE_INTERVAL = 90; // 验证码获取间隔
  public static final int GUEST_USER_ID = 918888; // 游客角色的用户Id
  public static final String GUEST_LOGIN_NAME = "guest"; // 游客角色的用户名
  public static final String GUEST_PASSWORD = "GUEST_PASSWORD_PLACEHOLDER"; // 游客角色的用户密码

  // SharedPreferences Data Items
  public static final String PREFERENCE_SPLASH_INFO = "SplashInfo";
  /**
   * These strings are the keys under which values are saved in SharedPreferences; renaming one
   * leaves data saved under the old key unread.
   */
  public static final String PREFERENCE_LOGIN_NAME = "LoginName";
  public static final String PREFERENCE_LOGIN_PASSWORD = "Password";
  public static final String PREFERENCE_USERINFO = "UserInfo";
  public static final String PREFERENCE_CITY = "City";
  public static final String PREFERENCE_EnablePm25AirQuality = "EnablePm25AirQuality";

  ////region Data Type
  public static final int DataType_Pm25 = 0; // PM2.5
  public static final int DataType_Pm10 = 1; // PM10
  public static final int DataType_Noise = 3; // 噪声
  public static final int DataType_Temp = 4; // 温度
  ////region end

  // AlertDialog RequestCode
  public static final int AlertDialogRequestCode4DeleteEquip = 1; // 删除设备
  /**
   * The request codes 1 to 9 are distinct, so a dialog result can be matched to the action that
   * opened it.
   */
  public static final int AlertDialogRequestCode4SwitchManualModel = 2; // 切换到手动模式
  public static final int AlertDialogRequestCode4SwitchAutoModel = 3; // 切换到自动模式
  public static final int AlertDialogRequestCode4TimerConfig = 4; // 开机/关机 控制
  public static final int AlertDialogRequestCode4SwitchOn = 5; // 开启设备
  public static final int AlertDialogRequestCode4SwitchOff = 6; // 关闭设备
  public static final int AlertDialogRequestCode4Shutdown = 7; // 取消雾化
  public static final int AlertDialogRequestCode4SwitchSetting = 8; // 手动调节
  public static final int AlertDialogRequestCode4Config = 9; // 设置

  // App
  public static final String APP_CODE_DUST = "dust"; // 大气监测
  /**
   * AppInfo switches on these strings, so a code stored elsewhere must equal one of them;
   * otherwise its lookups fall to defaults such as index 0, menu id 0 or an empty name.
   */
  public static final String APP_CODE_CONTROL = "control"; // 菲雾控制
  public static final String APP_CODE_AIR = "air"; // 空气监测
  public static final String APP_CODE_IRRIGATE = "irrigate"; // 智能灌溉
  public static final String APP_CODE_NEGATIVE_OXYGEN = "negative_oxygen"; // 负氧离子
  public static final String APP_CODE_SPRAY_DUST_CONTROL = "app_spray_dust_control"; // 降尘控制

  // App Index
  public static final int APP_INDEX_DUST = 0; // 大气监测
  /**
   * The indexes do not follow declaration order: spray dust control is 2, air 3, negative oxygen 4
   * and irrigate 5. Each one is a row number into the tab and title tables below.
   */
  public static final int APP_INDEX_CONTROL = 1; // 菲雾控制
  public static final int APP_INDEX_AIR = 3; // 空气监测
  public static final int APP_INDEX_IRRIGATE = 5; // 智能灌溉
  public static final int APP_INDEX_NEGATIVE_OXYGEN = 4; // 负氧离子
  public static final int APP_INDEX_SPRAY_DUST_CONTROL = 2; // 降尘控制

  // App List
  public static final AppInfo[] APP_INFOS = new AppInfo[] {
    new AppInfo(APP_CODE_DUST, APP_INDEX_DUST, true),
    new AppInfo(APP_CODE_CONTROL, APP_INDEX_CONTROL, false),
    new AppInfo(APP_CODE_SPRAY_DUST_CONTROL, APP_INDEX_SPRAY_DUST_CONTROL, false),
    new AppInfo(APP_CODE_AIR, APP_INDEX_AIR, false),
    new AppInfo(APP_CODE_NEGATIVE_OXYGEN, APP_INDEX_NEGATIVE_OXYGEN, false),
    new AppInfo(APP_CODE_IRRIGATE, APP_INDEX_IRRIGATE, false)
  };

  /**
   * Row n holds the tab icons for the app whose index is n. For example, row 2, spray dust
   * control, has list and map icons, which pair with the labels in APP_TAB_TEXT row 2.
   */
  public static final int[][] APP_TAB_IMAGE = new int[][] {
    new int[]{ R.drawable.list, R.drawable.chart, R.drawable.statistics, R.drawable.map },
    new int[]{ R.drawable.list, R.drawable.map },
    new int[]{ R.drawable.list, R.drawable.map },
    new int[]{ R.drawable.mail_selector, R.drawable.list, R.drawable.chart },
    new int[]{ R.drawable.magnify, R.drawable.account, R.drawable.magnify },
    new int[]{ R.drawable.magnify, R.drawable.account, R.drawable.magnify, R.drawable.account },
    new int[]{ R.drawable.magnify, R.drawable.account, R.drawable.magnify, R.drawable.account }
  };

  /**
   * Each label lines up with the icon at the same position in APP_TAB_IMAGE. For example, row 3
   * pairs 实时, 列表 and 数据 with mail_selector, list and chart.
   */
  public static final String[][] APP_TAB_TEXT = new String[][] {
    new String[]{ "列表", "数据", "统计", "地图" },
    new String[]{ "列表", "地图" },
    new String[]{ "列表", "地图" },
    new String[]{ "实时", "列表", "数据" },
    new String[]{ "列表", "数据", "地图" }
  };

  /**
   * In these rows, column 0 is the shared navigation title and column n is the title for tab n-1.
   * getAppTitle reads the cell at app index and tab index, so row 0, column 2 gives "大气监测.历史数据".
   */
  public static final String[][] APP_TITLE = new String[][] {
    new String[]{"应用导航", "大气监测.列表监视", "大气监测.历史数据", "大气监测.统计数据", "大气监测.地图导航监视"},
    new String[]{"应用导航", "菲雾设备状态列表", "菲雾控制.地图导航监视"},
    new String[]{"应用导航", "降尘设备状态列表", "降尘控制.地图导航监视" },
    new String[]{"应用导航", "室内空气监测.实时监视", "室内空气监测.列表监视", "室内空气监测.历史数据" },
    new String[]{"应用导航", "负氧离子.列表监视", "负氧离子.历史数据", "负氧离子.地图导航监视" }
  };
}
