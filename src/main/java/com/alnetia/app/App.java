/*
 * Holds the application-wide session state as static fields: the logged-in user, saved login
 * credentials, weather and dust-group data, and the list of app modules. onCreate fills these
 * before other code uses them, by caching the instance, the lowercased package name and the
 * version name, then calling initAppInfo to load the module list, city and login values from
 * SharedPreferences. Most setters update the static copy first and then persist it with
 * SharePreferenceUtil, so the in-memory and stored values stay paired. The static getters read
 * whatever the last setter or initAppInfo left there.
 */
package com.alnetia.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnetia.app.config.AppInfo;
import com.alnetia.app.config.Consts;
import com.alnetia.app.model.UserInfo;
import com.alnetia.app.model.WebApiEquipmentGroupInfo;
import com.alnetia.app.model.WebApiWeatherForecastInfo;
import com.alnetia.app.util.TimeUtil;
import com.alnetia.app.utils.DataKeeper;
import com.alnetia.common.app.BaseApplication;
import com.alnetia.common.util.DateUtil;
import com.alnetia.common.util.JsonUtil;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.Md5Util;
import com.alnetia.common.util.SharePreferenceUtil;
import com.alnetia.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class App extends BaseApplication {

    private final static String TAG="App";
    /**
     * Set to the class-load time, so the first online-state refresh is due about a minute after
     * start, and saveUserInfo restarts the count.
     */
    public static Date lastUpdateOnlineStateTime=new Date();
    public static long CurrentDustEquipId=0;
    public static long CurrentControlEquipId=0;
    public static String CurrentCampusEquipCode="";


    public static int UserId=0;


    private static UserInfo mUserInfo=new UserInfo();

    private static int mUserId =0;
    private static String mAccessToken="";
    private static String mLoginName="";
    private static String mLoginPassword="";

    public static Boolean WeatherEnable=true;
    private static WebApiWeatherForecastInfo WeatherForecastInfo=null;
    /**
     * Only written by updateWeatherForecastInfo, as DateUtil.getNowTime text; isNeedUpdateWeather
     * does not read it.
     */
    private static String lastUpdateWeatherTime="2000-1-1 00:00:00";

    public static String City="郑州";
    public static String DefaultAppCode="";
    public static String CurrentAppCode="";


    private static App app;
    private static String mPackageName;

    public static List<AppInfo> App_Infos=new ArrayList<AppInfo>();
    private static List<WebApiEquipmentGroupInfo> DustEquipmentGroupInfoList;
    private static String mVersionName="0";
    public static String currentUserNick = "";

    public static App getInstance() {
        return app;
    }

    public static Boolean isNeedUpdateOnlineState(){
        // Returns true only once more than 60 seconds have passed; exactly 60 still counts as
        // fresh.
        long seconds= TimeUtil.getDistanceSeconds(lastUpdateOnlineStateTime);
        if (seconds>60){
            return true;
        }
        return false;
    }

    public static boolean isGuest(){
        return (UserId==Consts.GUEST_USER_ID);
    }
    public static String getAccessToken() {
        return mAccessToken;
    }
    public static String getLoginName() {
        return mLoginName;
    }
    public static String getLoginPassword() {
        return mLoginPassword;
    }

    static public boolean isLogined(){
        // Both checks read the saved values, so a session counts as logged in after saveLoginInfo
        // or initAppInfo restored both preferences, even before any UserInfo arrives.
        if(StringUtil.isNotEmpty(mLoginName,true)
                && StringUtil.isNotEmpty(mLoginPassword,true)
            ){
            return true;
        }
        return false;
    }

    public static UserInfo getUserInfo(){
        return mUserInfo;
    }

    public static void updateLoginName(String loginName) {
        // Keeps the in-memory user and the persisted login name in step; saveLoginName also
        // refreshes mLoginName.
        mUserInfo.LoginName=loginName;
        saveLoginName(loginName);
    }
    public static void updatePassword(String password) {
        // The in-memory user keeps the password as given, while savePassword stores only its MD5
        // hash in mLoginPassword and preferences.
        mUserInfo.SuperPassword=password;
        savePassword(password);
    }
    public static void updateMobilePhone(String mobilePhone) {
        mUserInfo.MobilePhone=mobilePhone;
    }
    public static void updateUserName(String userName){
        mUserInfo.Name=userName;
    }


    public static void saveLoginName(String loginName) {
        mLoginName = loginName;
        SharePreferenceUtil.putString(mContext, "LoginName", loginName);
    }
    public static void savePassword(String password) {
        // mLoginPassword always holds the hash, so getLoginPassword returns the hash and not the
        // typed text.
        mLoginPassword =Md5Util.md5(password);
        SharePreferenceUtil.putString(mContext, "Password", mLoginPassword);
    }

    public static void saveLoginInfo(String loginName,String password) {
        mLoginName = loginName;
        mLoginPassword = Md5Util.md5(password);
        SharePreferenceUtil.putString(mContext, "LoginName", loginName);
        SharePreferenceUtil.putString(mContext, "Password", mLoginPassword);
    }

    public static void clearPassword() {
        mLoginName = "";
        SharePreferenceUtil.putString(mContext, "LoginName", mLoginName);
    }


    public static void saveUserInfo(UserInfo userInfo) {
        // A null user is ignored and the previous session stays in place.
        if(userInfo!=null){
            mUserInfo = userInfo;
            mUserId = mUserInfo.Id;
            // The public UserId mirrors mUserId, and isGuest compares against it.
            UserId=mUserId;
            mAccessToken = mUserInfo.AccessToken;
            // A fresh login counts as a fresh online state, so isNeedUpdateOnlineState returns
            // false for the next minute.
            lastUpdateOnlineStateTime = new Date();
            String strUserInfo = JsonUtil.toJson(mUserInfo);
            LogUtil.d("saveUserInfo");
            SharePreferenceUtil.putString(mContext, "UserInfo", strUserInfo);
        }
    }


    public static List<WebApiEquipmentGroupInfo> getDustEquipmentGroupInfoList() {
        return DustEquipmentGroupInfoList;
    }

    public static void updateDustEquipmentGroupInfoList(List<WebApiEquipmentGroupInfo> groupInfoList) {
        // A null list keeps the previous one, so the getter returns null only until the first
        // non-null update.
        if (groupInfoList!=null) {
            DustEquipmentGroupInfoList=groupInfoList;
        }
    }

    public static void updateWeatherForecastInfo(WebApiWeatherForecastInfo webApiWeatherForecastInfo){
        if (webApiWeatherForecastInfo != null) {
            WeatherForecastInfo = webApiWeatherForecastInfo;
            lastUpdateWeatherTime=DateUtil.getNowTime();
        }
    }

    public static WebApiWeatherForecastInfo getWeatherForecastInf() {
        return WeatherForecastInfo;
    }

    public void changeCity(String city){
        City=city;
        SharePreferenceUtil.putString(getBaseContext(), "City", City);
    }

    public static Boolean isNeedUpdateWeather(){
        // Only a missing forecast triggers a refresh; once a forecast is stored this returns false
        // even while WeatherEnable stays true.
        if(WeatherEnable==true && WeatherForecastInfo==null){
            return true;
        }
        return false;
    }



    public static List<AppInfo> getSelectedAppInfo(){
        return getSelectedAppInfo(App_Infos);
    }

    public static List<AppInfo> getSelectedAppInfo(List<AppInfo> appInfoList){

        List<AppInfo> enablePriorityList =new ArrayList<AppInfo>();
        // Works on a copy list, but its entries are the same objects as the input, so the
        // renumbering below also changes the Index values in App_Infos.
        if (appInfoList==null)return enablePriorityList;
        for (AppInfo appInfo :appInfoList ) {
            if (appInfo!=null && appInfo.Enable && appInfo.isOpened()){//启用状态
                int priorityIndex=enablePriorityList.size();
                for (int i=0;i<enablePriorityList.size();i++){
                    // Inserting before the first strictly larger Index keeps equal indexes in
                    // arrival order, e.g. enabled Index values 5, 2, 5 come out as 2, first 5,
                    // second 5.
                    if (appInfo.Index<enablePriorityList.get(i).Index){//索引更小，则优先显示
                        //把当前元素，插入到这个元素前面
                        priorityIndex=i;
                        break;
                    }
                }
                enablePriorityList.add(priorityIndex,appInfo);
            }
        }
        int newIndex=0;
        for (AppInfo appInfo :enablePriorityList){
            // Renumbers the sorted modules densely from zero; in the example above they become 0,
            // 1, 2.
            appInfo.Index=newIndex++;
            LogUtil.d("getSelectedAppInfo:appInfo.Name="+appInfo.getName()+",appInfo.Index="+appInfo.Index);
        }
        return enablePriorityList;
    }

    public static AppInfo getAppInfo(String code) {
        LogUtil.d("getAppInfo:App_Infos.size()="+App_Infos.size()+",code="+code);
        for (AppInfo appInfo :App_Infos) {
            // Each entry needs a non-null Code; the first match wins and null means no module has
            // that code.
            if (appInfo.Code.equals(code)){
                return appInfo;
            }
        }
        return null;
    }


    public static AppInfo getAppInfo(int moduleId) {
        for (AppInfo appInfo :App_Infos) {
            if (appInfo.getAppIndex()==moduleId){
                return appInfo;
            }
        }
        return null;
    }

    private void initAppInfo(){
        getSharedPreferences("app_infos",Context.MODE_PRIVATE);

        // The saved list is a JSON array under key Data in the app_infos preference file; when
        // present it replaces the list built from earlier state.
        String listData=getSharedPreferences("app_infos",MODE_PRIVATE).getString("Data","");
        LogUtil.d("initAppInfo:listData="+listData);
        if (com.alnetia.app.util.StringUtil.isNotEmpty(listData,true)){
            Gson gson = new Gson();// 由于Gson对范型问题时需要使用TypeToken<范型>，否则出错
            App_Infos = gson.fromJson(listData, new TypeToken<List<AppInfo>>() {
            }.getType());
        }

        //初始化App_Infos集合
        if (App_Infos.size()==0){
            LogUtil.d("initAppInfo:Consts.APP_INFOS.size()="+Consts.APP_INFOS.length);
            for (AppInfo appInfo: Consts.APP_INFOS) {
                if (IsSprayDustControlPackage()){//除了喷雾除尘位启用外，其它都未启用
                    appInfo.Enable="app_spray_dust_control".equals(appInfo.Code);
                }
                App_Infos.add(appInfo);
            }
        }
        else{
            //数量不同时，补上缺少的模块
            if (App_Infos.size()!=Consts.APP_INFOS.length){
                for (AppInfo generalInfo:Consts.APP_INFOS) {
                    AppInfo appInfo=getAppInfo(generalInfo.Code);
                    if (appInfo==null){
                        App_Infos.add(generalInfo);
                    }
                }
            }
        }
        LogUtil.d("initAppInfo:App_Infos.size()="+App_Infos.size());

        //读取城市信息
        City=SharePreferenceUtil.getString(getBaseContext(), "City", "郑州");

        //读取登陆密码信息
        mLoginName =SharePreferenceUtil.getString(mContext, "LoginName");
        // These restore what saveLoginInfo wrote, so the password read back is already the MD5
        // hash.
        mLoginPassword =SharePreferenceUtil.getString(getBaseContext(), "Password");

        //读取配置信息  灰尘监测-bottom tab- 是否显示空气质量
        DustEquipApp.EnablePm25AirQuality=SharePreferenceUtil.getBoolean(getBaseContext(), "EnablePm25AirQuality",DustEquipApp.EnablePm25AirQuality);
        //保存
        SharePreferenceUtil.putBoolean(getBaseContext(), "EnablePm25AirQuality",DustEquipApp.EnablePm25AirQuality);

    }

    /**
     * 是否启用【菲雾控制】监测模块
     */
    public static boolean supportControlApp(){
        boolean isEnable=false;
        // The module is looked up by getAppIndex, and a missing entry counts as disabled.
        AppInfo appInfo=getAppInfo(Consts.APP_INDEX_CONTROL);
        if (appInfo!=null && appInfo.Enable==true){
            isEnable=true;
        }

        LogUtil.d("是否启用【菲雾控制】监测模块："+isEnable);
        return isEnable;
    }
    /**
     * 当前包名是否为灰尘监测包名
     */
    public static boolean IsDustPackage(){
        // mPackageName is lowercased in onCreate, so these substring checks ignore case; they need
        // onCreate to have run first.
        return mPackageName.contains("dust".toLowerCase());
    }


    public static boolean IsControlPackage(){
        return mPackageName.contains("Control".toLowerCase());
    }

    public static boolean IsSprayDustControlPackage(){
        return mPackageName.contains("SprayDust".toLowerCase());
    }

    public static String getAppPackageName(){
        return mPackageName;
    }

    public static String getAppVersionName(){
        return mVersionName;
    }

    @Override
    public void onCreate() {
        LogUtil.d("onCreate");
        LogUtil.initialize();
        super.onCreate();

        DataKeeper.init(this);//数据持久化
        // Must be set before the getAppContext call below, which returns null while app is unset.
        app = this;
        //get app package name
        mPackageName=getApplicationInfo().packageName.toLowerCase();
        PackageManager pm = getApplicationContext().getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getAppContext().getPackageName(), 0);
            // If the package lookup fails, mVersionName keeps its default of 0.
            mVersionName=pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        // Runs last, after the package name is known and the map SDK is initialised.
        initAppInfo();
    }

    /**
     * 当前进程是否为主进程
     */
    private boolean shouldInit(){
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // A process matches only when both its pid and its name equal this process and the
            // package name, so secondary processes return false.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
    public static Context getAppContext() {
        // Returns null until onCreate has stored the instance.
        if (app!= null) {
            return app.getApplicationContext();
        }
        return null;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes from secondary dex files
        // can load before onCreate runs.
        MultiDex.install(this);
    }

    private void initImagePicker() {}

}
