/*
 * Describes one application by its code, display order and enabled flag. It maps the code to the
 * index, menu item, icon, names and open state used elsewhere. Each getter switches on Code
 * against the Consts codes, and getAppIndex feeds getAppTitle, which reads a row of
 * Consts.APP_TITLE. A switch on a null Code throws NullPointerException, so Code must be set
 * before any getter runs.
 */
package com.alnetia.app.config;

import com.alnetia.app.R;

/**
 * 【系统配置】应用配置类
 */
public class AppInfo implements Cloneable {
  public int Index = -1;          // 应用顺序
  public String Code;             // 应用编码
  public boolean Enable = false;  // 是否开启

  /**
   * Returns the Consts index for Code, e.g. 3 for "air". Any unknown code falls back to the dust
   * index 0 and so gets the dust titles.
   */
  public int getAppIndex() {
    int appIndex = 0;
    switch (Code) {
      case Consts.APP_CODE_DUST:
        appIndex = Consts.APP_INDEX_DUST;
        break;
      case Consts.APP_CODE_CONTROL:
        appIndex = Consts.APP_INDEX_CONTROL;
        break;
      case Consts.APP_CODE_AIR:
        appIndex = Consts.APP_INDEX_AIR;
        break;
      case Consts.APP_CODE_IRRIGATE:
        appIndex = Consts.APP_INDEX_IRRIGATE;
        break;
      case Consts.APP_CODE_NEGATIVE_OXYGEN:
        appIndex = Consts.APP_INDEX_NEGATIVE_OXYGEN;
        break;
      case Consts.APP_CODE_SPRAY_DUST_CONTROL:
        appIndex = Consts.APP_INDEX_SPRAY_DUST_CONTROL;
        break;
      default:
        appIndex = Consts.APP_INDEX_DUST;
        break;
    }
    return appIndex;
  }

  /**
   * 应用主界面的标题
   * @param tabIndex 对应应用的TabIndex
   * @return 应用主界面的标题
   */
  public String getAppTitle(int tabIndex) {
    // The row comes from getAppIndex and the column from tabIndex, where column 0 is the
    // navigation title. For example, "control" with tabIndex 2 gives "菲雾控制.地图导航监视". tabIndex must
    // be below that row's length.
    return Consts.APP_TITLE[getAppIndex()][tabIndex];
  }

  /**
   * 应用对应的导航菜单项Id
   * @return 导航菜单项的Res Id
   */
  public int getMenuId() {
    // Codes not listed leave 0. getImageId behaves the same way, and getShortName and getName
    // return an empty string instead.
    int menuId = 0;
    switch (Code) {
      case Consts.APP_CODE_DUST:
        menuId = R.id.nav_dust;
        break;
      case Consts.APP_CODE_CONTROL:
        menuId = R.id.nav_control;
        break;
      case Consts.APP_CODE_AIR:
        menuId = R.id.nav_air;
        break;
      case Consts.APP_CODE_IRRIGATE:
        menuId = R.id.nav_irrigate;
        break;
      case Consts.APP_CODE_NEGATIVE_OXYGEN:
        menuId = R.id.nav_negative_oxygen;
        break;
      case Consts.APP_CODE_SPRAY_DUST_CONTROL:
        menuId = R.id.nav_spray_dust_control;
        break;
    }
    return menuId;
  }

  /**
   * 应用图标对应的Res Id
   * @return 应用图标的Res Id
   */
  public int getImageId() {
    int imageId = 0;
    switch (Code) {
      case Consts.APP_CODE_DUST:
        imageId = R.drawable.app_dust;
        break;
      case Consts.APP_CODE_CONTROL:
        imageId = R.drawable.app_control;
        break;
      case Consts.APP_CODE_AIR:
        imageId = R.drawable.app_air;
        break;
      case Consts.APP_CODE_IRRIGATE:
        imageId = R.drawable.app_irrigate;
        break;
      case Consts.APP_CODE_NEGATIVE_OXYGEN:
        imageId = R.drawable.app_negative_oxygen;
        break;
      case Consts.APP_CODE_SPRAY_DUST_CONTROL:
        imageId = R.drawable.app_spray_dust_control;
        break;
    }
    return imageId;
  }

  /**
   * 应用简短的名称
   * @return 应用简短的名称
   */
  public String getShortName() {
    String text = "";
    switch (Code) {
      case Consts.APP_CODE_DUST:
        text = "大气监测";
        break;
      case Consts.APP_CODE_CONTROL:
        text = "菲雾控制";
        break;
      case Consts.APP_CODE_AIR:
        text = "室内空气";
        break;
      case Consts.APP_CODE_IRRIGATE:
        text = "智能灌溉";
        break;
      case Consts.APP_CODE_NEGATIVE_OXYGEN:
        text = "负氧离子";
        break;
      case Consts.APP_CODE_SPRAY_DUST_CONTROL:
        text = "降尘控制";
        break;
    }
    return text;
  }

  /**
   * 应用的完整名称
   * @return 应用的完整名称
   */
  public String getName() {
    String text = "";
    switch (Code) {
      case Consts.APP_CODE_DUST:
        text = "大气环境监测";
        break;
      case Consts.APP_CODE_CONTROL:
        text = "菲雾远程控制";
        break;
      case Consts.APP_CODE_AIR:
        text = "室内空气监测";
        break;
      case Consts.APP_CODE_IRRIGATE:
        text = "智能灌溉";
        break;
      case Consts.APP_CODE_NEGATIVE_OXYGEN:
        text = "负氧离子监测";
        break;
      case Consts.APP_CODE_SPRAY_DUST_CONTROL:
        text = "降尘智能控制";
        break;
    }
    return text;
  }

  /**
   * 该应用是否已开放
   * @return true:该应用已开放 false:该应用尚未开放
   */
  public Boolean isOpened() {
    // Only dust, control and spray dust control count as opened. Air, irrigate, negative oxygen
    // and any unknown code return false.
    Boolean opened = false;
    switch (Code) {
      case Consts.APP_CODE_DUST:
      case Consts.APP_CODE_CONTROL:
      case Consts.APP_CODE_SPRAY_DUST_CONTROL:
        opened = true;
        break;
    }
    return opened;
  }

  public AppInfo(String code, int index, boolean enable) {
    Code = code;
    Index = index;
    Enable = enable;
  }

  /**
   * super.clone makes a shallow field copy; Code is an immutable String, so a copy can change
   * Index and Enable without touching the original.
   */
  @Override
  public Object clone() {
    AppInfo appInfo = null;
    try {
      appInfo = (AppInfo) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return appInfo;
  }
}
