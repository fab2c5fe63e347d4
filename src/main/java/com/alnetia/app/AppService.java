/*
 * Builds GET request URLs for the remote dust/equipment web service and hands them to OkGo, which
 * runs them and gives the parsed JSON reply to the caller's JsonCallback. Every method except
 * getEquipmentInfo returns at once and reports through that callback; getEquipmentInfo blocks and
 * returns the parsed result itself. Most v2 endpoints identify the user by the AccessToken query
 * parameter from getAccessTokenUrl, while v1 endpoints send App.UserId and a token string built
 * from it. The real-data polls send the last update time kept by DustEquipApp, ControlEquipApp or
 * SprayDustControlApp. Query values are joined by plain concatenation, and only equipment names
 * and cities go through Uri.encode.
 */
package com.alnetia.app;

import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.alnetia.app.model.ControlEquipRealData;
import com.alnetia.app.model.DayStatisticalData;
import com.alnetia.app.model.DustEquipRealData;
import com.alnetia.app.model.EquipmentInfo;
import com.alnetia.app.model.HistoryData;
import com.alnetia.app.model.SingleParamHistoryData;
import com.alnetia.app.model.SplashInfo;
import com.alnetia.app.model.SprayDustControlRealData;
import com.alnetia.app.model.StatisticalData;
import com.alnetia.app.model.Task;
import com.alnetia.app.model.User;
import com.alnetia.app.model.UserInfo;
import com.alnetia.app.model.WebApiEquipmentGroupInfo;
import com.alnetia.app.model.WebApiWeatherForecastInfo;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.JsonConvert;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.net.okgo.SimpleResponse;
import com.alnetia.common.util.DateUtil;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.Md5Util;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

public class AppService {

    private static final String TAG = "AppService";
    /**
     * Written only through setCurrentUser; resetInstance discards it along with the instance.
     */
    private User mCurrentUser;

    /**
     * Lazily created shared instance; resetInstance sets it back to null.
     */
    private static AppService instance;
    private AppService(){

    }
    /**
     * Creates the instance on the first call and returns the same one afterwards, until
     * resetInstance clears it and the next call builds a new one.
     */
    public static AppService getInstance(){
        if(instance==null){
            instance=new AppService();
        }
        return instance;
    }
    /**
     * Picks the splash description by app package: App.IsSprayDustControlPackage() true selects
     * the SprayDustControl file, any other package the liteems file, both read from the download
     * area rather than a versioned API path.
     */
    public void getSplashInfoAsync(JsonCallback<SplashInfo> callback){
        String url;
        if(App.IsSprayDustControlPackage()) {
            url = "http://www.service.example/dust/download/SprayDustControl/SplashInfo.json";
        }
        else{
            url = "http://www.service.example/dust/download/liteems/SplashInfo.json";
        }

        LogUtil.d("getSplashInfoAsync:"+url);

        OkGo.<SplashInfo>get(url)
                .execute(callback);
    }
    public static void resetInstance(){
        instance=null;
    }

    public void setCurrentUser(User value){
        mCurrentUser=value;
    }
    /**
     * When hashPassword is true the password is replaced by Md5Util.md5 of it before sending; when
     * false it is sent as given, so the caller must already have hashed it if the server expects a
     * hash. The version parameter is the package name followed by the version name in parentheses.
     */
    public void loginAsync(String loginName, String password, boolean hashPassword, JsonCallback<LslResponse<UserInfo>> callback) {
        String url = "http://www.service.example/dust/" + "/v2/Users/Login?" + "loginName=" + loginName +
                "&password=" + (hashPassword ? Md5Util.md5(password) : password)+
                "&version="+App.getAppPackageName()+"("+App.getAppVersionName()+")";

        OkGo.<LslResponse<UserInfo>>get(url)
                .execute(callback);
    }

    /**
     * Sends nothing but the access token, so the server can only tell which session is calling.
     */
    public void updateOnlineStateAsync(JsonCallback<SimpleResponse> callback) {
        String url ="http://www.service.example/dust/" + "/v2/Users/UpdateLogin?"+getAccessTokenUrl();
        OkGo.<SimpleResponse>get(url)
                .execute(callback);
    }

    public void logoutAsync(JsonCallback<SimpleResponse> callback) {
        String url ="http://www.service.example/dust/" + "/v2/Users/Logout?"+getAccessTokenUrl();
        OkGo.<SimpleResponse>get(url)
                .execute(callback);
    }

    /**
     * The new login name is appended as given, without URL encoding.
     */
    public void updateLoginNameAsync(String newLoginName, JsonCallback<SimpleResponse> callback){
        String url ="http://www.service.example/dust/" + "/v2/Users/LoginName?"+getAccessTokenUrl()
                +"&Value="+newLoginName;
        LogUtil.d("updateLoginNameAsync:"+url);
        OkGo.<SimpleResponse>get(url)
                .execute(callback);
    }


    /**
     * Same request shape as updateLoginNameAsync, on the UserName endpoint.
     */
    public void updateUserNameAsync(String newUserName, JsonCallback<SimpleResponse> callback){
        String url ="http://www.service.example/dust/" + "/v2/Users/UserName?"+getAccessTokenUrl()
                +"&Value="+newUserName;
        LogUtil.d("updateLoginNameAsync:"+url);
        OkGo.<SimpleResponse>get(url)
                .execute(callback);
    }

    /**
     * Neither password is hashed here, unlike loginAsync with hashPassword set; callers pass
     * whatever form the server expects.
     */
    public void updatePasswordAsync(String oldPassword, String newPassword, JsonCallback<SimpleResponse> callback){
        String url ="http://www.service.example/dust/" + "/v2/Users/Password?"+getAccessTokenUrl()
                +"&OldPassword="+oldPassword+"&NewPassword="+newPassword;
        // Logs only the method name, so the URL carrying both passwords does not reach the log.
        LogUtil.d("updatePasswordAsync");
        OkGo.<SimpleResponse>get(url)
                .execute(callback);
    }

    /**
     * First step of changing the phone number: asks the server to send a verification code to the
     * new number; resetMobileAsync then submits that code.
     */
    public void getResetMobileVCodeAsync(String mobilePhone, JsonCallback<SimpleResponse> callback){
        String url ="http://www.service.example/dust/" + "/v2/Users/ResetMobileVCode?"+getAccessTokenUrl()
                +"&MobilePhone="+mobilePhone;
        LogUtil.d("getResetMobileVCodeAsync:"+url);
        OkGo.<SimpleResponse>get(url)
                .execute(callback);
    }

    /**
     * Second step of the phone change; vCode must be the code sent by getResetMobileVCodeAsync for
     * the same number.
     */
    public void resetMobileAsync(String mobilePhone, String vCode, JsonCallback<SimpleResponse> callback){
        String url ="http://www.service.example/dust/" + "/v2/Users/MobilePhone?"+getAccessTokenUrl()
                +"&MobilePhone="+mobilePhone+"&vCode="+vCode;
        LogUtil.d("resetMobileAsync:"+url);
        OkGo.<SimpleResponse>get(url)
                .execute(callback);
    }

    /**
     * Registration requests carry no access token; the user is identified only by the phone
     * number, which then receives the code passed to registerNewUserAsync.
     */
    public void getRegisterVerCodeAsync(String mobilePhone, JsonCallback<LslResponse<SimpleResponse>> callback){
        String url = "http://www.service.example/dust/" + "/v1/Users/RegisterVCode?"+
                "mobilePhone=" + mobilePhone;
        OkGo.<LslResponse<SimpleResponse>>get(url)
                .execute(callback);
    }
    /**
     * Completes registration with the code obtained by getRegisterVerCodeAsync; the reply holds
     * the new User.
     */
    public void registerNewUserAsync(String mobilePhone, String code, JsonCallback<LslResponse<User>> callback){
        String url = "http://www.service.example/dust/" + "/v1/Users/RegisterNewUser?"+
                "mobilePhone=" + mobilePhone +
                "&code="+ code;
        OkGo.<LslResponse<User>>get(url)
                .execute(callback);
    }
    /**
     * Token-free like registration; sends the code that resetPasswordAsync later submits.
     */
    public void getResetPasswordVerCodeAsync(String mobilePhone, JsonCallback<LslResponse<SimpleResponse>> callback){
        String url = "http://www.service.example/dust/" + "/v1/Users/ResetPasswordVCode?"+
                "mobilePhone=" + mobilePhone ;
        OkGo.<LslResponse<SimpleResponse>>get(url)
                .execute(callback);
    }

    /**
     * The new password is sent unchanged; as its parameter name says, the caller is expected to
     * hash it first.
     */
    public void resetPasswordAsync(String mobilePhone, String hashedNewPassword,String code, JsonCallback<LslResponse<SimpleResponse>> callback){
        String url = "http://www.service.example/dust/" + "/v1/Users/ResetPassword?"+
                "mobilePhone=" + mobilePhone +
                "&code="+ code +
                "&hashedNewPassword="+hashedNewPassword;
        OkGo.<LslResponse<SimpleResponse>>get(url)
                .execute(callback);
    }

    /**
     * Runs the request on the calling thread and blocks until it finishes, so it must not be
     * called from the Android main thread. On a failed status, a null response or any exception it
     * returns the freshly constructed, empty LslResponse instead of throwing.
     */
    public LslResponse<List<EquipmentInfo>> getEquipmentInfo() {
        String url ="http://www.service.example/dust/" + "/v2/Equipment/List?"+getAccessTokenUrl();
        LogUtil.d("getEquipmentInfo:"+url);

        LslResponse<List<EquipmentInfo>> result = new LslResponse<>();
        Response resp;
        try {
            resp = OkGo.<LslResponse<List<EquipmentInfo>>>get(url).execute();
            // Only a successful response is handed to JsonConvert for parsing; otherwise the
            // response is closed so its connection is released.
            if (resp!=null&&resp.isSuccessful()) {
                JsonConvert<LslResponse<List<EquipmentInfo>>> convert = new JsonConvert<>();
                result = convert.convertResponse(resp);
            } else if (resp!=null) {
                resp.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }


        return result;
    }

    /**
     * Asynchronous counterpart of getEquipmentInfo with the same URL.
     */
    public void getEquipmentInfoAsync(JsonCallback<LslResponse<List<EquipmentInfo>>> callback) {
        String url ="http://www.service.example/dust/" + "/v2/Equipment/List?"+getAccessTokenUrl();
        LogUtil.d("getEquipmentInfoAsync:"+url);
        OkGo.<LslResponse<List<EquipmentInfo>>>get(url)
                .execute(callback);
    }

    /**
     * Only the equipment name is encoded, since it is free text; equipId and vCode are appended as
     * given.
     */
    public void addEquipmentAsync(String equipId, String vCode, String equipName, JsonCallback<LslResponse<SimpleResponse>> callback){
        String url = "http://www.service.example/dust/" + "/v2/Equipment/Add?"+getAccessTokenUrl()
                + "&EquipId=" + equipId
                + "&VCode="+ vCode
                + "&EquipName="+ Uri.encode(equipName);
        LogUtil.d("addEquipmentAsync:"+url);
        OkGo.<LslResponse<SimpleResponse>>get(url)
                .execute(callback);
    }

    /**
     * Name and city are encoded because they are free text; the numeric id and channel need no
     * encoding.
     */
    public void updateEquipmentAsync(long equipId, int channel, String equipName, String city, JsonCallback<LslResponse<SimpleResponse>> callback){
        String url = "http://www.service.example/dust/" + "/v2/Equipment/Update?"+getAccessTokenUrl()
                + "&equipId=" + equipId
                + "&channel=" + channel
                + "&equipName=" + Uri.encode(equipName)
                + "&city=" + Uri.encode(city);
        LogUtil.d("updateEquipmentAsync:"+url);
        OkGo.<LslResponse<SimpleResponse>>get(url)
                .execute(callback);
    }

    public void deleteEquipmentAsync(String equipId, JsonCallback<LslResponse<SimpleResponse>> callback){
        String url = "http://www.service.example/dust/" + "/v2/Equipment/Delete?"+getAccessTokenUrl()
                + "&EquipId=" + equipId;
        LogUtil.d("deleteEquipmentAsync:"+url);
        OkGo.<LslResponse<SimpleResponse>>get(url)
                .execute(callback);
    }

    /**
     * Sends the time of the last stored dust real-data update, formatted by DateUtil.dateToString.
     */
    public void getDustEquipRealDataAsync(JsonCallback<LslResponse<List<DustEquipRealData>>> callback){
        String url = "http://www.service.example/dust/" + "v2/Dust/RealDatas?" + getAccessTokenUrl()
                +"&UpdateTime="+ DateUtil.dateToString(DustEquipApp.getUpdateRealDataTime());
        LogUtil.d("getDustEquipRealDataAsync:"+url);
        OkGo.<LslResponse<List<DustEquipRealData>>>get(url)
                .execute(callback);
    }

    /**
     * v1 style: no access token, but App.UserId as userId and a token string ending in the same
     * id.
     */
    public void getDustEquipGroupInfoListAsync(JsonCallback<LslResponse<List<WebApiEquipmentGroupInfo>>> callback){
        String url = "http://www.service.example/dust/" + "/v1/Dust/EquipGroupInfo?" + "userId=" + App.UserId +"&token=TOKEN_PREFIX_" +App.UserId;
        LogUtil.d("getDustEquipGroupInfoListAsync:"+url);
        OkGo.<LslResponse<List<WebApiEquipmentGroupInfo>>>get(url)
                .execute(callback);
    }

    /**
     * equipIds is passed as one preformatted string; start and end are sent as given, so their
     * format is set by the caller.
     */
    public void getDustDayStatisticalDataListAsync(String equipIds,int dataType, int statisticalWay, String start, String end, JsonCallback<LslResponse<List<DayStatisticalData>>> callback){
        String url = "http://www.service.example/dust/" + "/v1/Dust/DayStatisticalData?" + "userId=" + App.UserId +"&token=TOKEN_PREFIX_" +App.UserId
                +"&equipIds=" + equipIds +"&dataType=" + dataType+"&statisticalWay=" + statisticalWay+"&Start=" + start+"&End=" + end
                ;
        LogUtil.d("getDustDayStatisticalDataListAsync:"+url);
        OkGo.<LslResponse<List<DayStatisticalData>>>get(url)
                .execute(callback);
    }

    /**
     * UpdateTime comes from ControlEquipApp, which starts at and is reset to 2000-1-1 00:00:00
     * until updateRealDataList stamps a newer time.
     */
    public void getControlEquipRealDataAsync(JsonCallback<LslResponse<List<ControlEquipRealData>>> callback){
        String url = "http://www.service.example/dust/" + "/v2/Control/RealDatas?" + getAccessTokenUrl()
                +"&UpdateTime="+ DateUtil.dateToString(ControlEquipApp.getUpdateRealDataTime());
        LogUtil.d("getControlEquipRealDataAsync:"+url);
        OkGo.<LslResponse<List<ControlEquipRealData>>>get(url)
                .execute(callback);
    }

    /**
     * Overload for a single control device: returns one record instead of a list and sends no
     * update time.
     */
    public void getControlEquipRealDataAsync(long equipId, JsonCallback<LslResponse<ControlEquipRealData>> callback){
        String url = "http://www.service.example/dust/" + "/v2/Control/RealData?" + getAccessTokenUrl()
                + "&EquipId=" + equipId;
        LogUtil.d("getWeighingRealDataAsync:"+url);
        OkGo.<LslResponse<ControlEquipRealData>>get(url)
                .execute(callback);
    }

    /**
     * Same polling pattern as the dust and control lists, with the time kept by
     * SprayDustControlApp.
     */
    public void getSprayDustControlRealDataAsync(JsonCallback<LslResponse<List<SprayDustControlRealData>>> callback){
        String url = "http://www.service.example/dust/" + "/v1/SprayDust/RealDatas?" + getAccessTokenUrl()
                +"&UpdateTime="+ DateUtil.dateToString(SprayDustControlApp.getUpdateRealDataTime());
        LogUtil.d("getSprayDustControlRealDataAsync:"+url);
        OkGo.<LslResponse<List<SprayDustControlRealData>>>get(url)
                .execute(callback);
    }

    /**
     * The reply payload is an Integer, as for the other spray-dust task calls.
     */
    public void Startup4SprayDustTaskAsync(long equipId, JsonCallback<LslResponse<Integer>> callback){
        String url = "http://www.service.example/dust/" + "/v2/Task/SprayDust/Startup?" + getAccessTokenUrl()
                + "&EquipId=" + equipId;
        LogUtil.d("StartupTask4SprayDustTaskAsync:"+url);
        OkGo.<LslResponse<Integer>>get(url)
                .execute(callback);
    }

    public void shutdown4SprayDustTaskAsync(long equipId, JsonCallback<LslResponse<Integer>> callback){
        String url = "http://www.service.example/dust/" + "/v2/Task/SprayDust/Shutdown?" + getAccessTokenUrl()
                + "&EquipId=" + equipId;
        LogUtil.d("shutdown4SprayDustTaskAsync:"+url);
        OkGo.<LslResponse<Integer>>get(url)
                .execute(callback);
    }

    /**
     * The two config strings are appended without encoding, so they must already be valid in a
     * query string.
     */
    public void Control4SprayDustTaskAsync(long equipId, int sprayCount, int heartbeatCycle, int workModel,
                                           String sprayTimeConfig,
                                           String sprayAngleConfig,
                                           JsonCallback<LslResponse<Integer>> callback){
        String url = "http://www.service.example/dust/" + "/v2/Task/SprayDust/Control2?" + getAccessTokenUrl()
                + "&EquipId=" + equipId
                + "&SprayCount=" + sprayCount
                + "&HeartbeatCycle=" + heartbeatCycle
                + "&WorkModel=" + workModel
                + "&SprayTimeConfig=" + sprayTimeConfig
                + "&SprayAngleConfig=" + sprayAngleConfig;
        LogUtil.d("Control4SprayDustTaskAsync:"+url);
        OkGo.<LslResponse<Integer>>get(url)
                .execute(callback);
    }


    /**
     * These v1 history calls send neither an access token nor a user id, only the equipment and
     * time range.
     */
    public void getSingleParamHistoryDataAsync(long equipId, int param, String startTime, String endTime, JsonCallback<LslResponse<List<SingleParamHistoryData>>> callback){
        String url = "http://www.service.example/dust/" + "/v1/Equipments/SingleParamHistoryData?" + "EquipId=" + equipId + "&Param=" + param + "&StartTime=" + startTime + "&EndTime=" + endTime;
        LogUtil.d("getEquipHistoryDataAsync:"+url);
        OkGo.<LslResponse<List<SingleParamHistoryData>>>get(url)
                .execute(callback);
    }

    public void getHistoryDataAsync(long equipId, String startTime, String endTime, JsonCallback<LslResponse<List<HistoryData>>> callback){
        String url = "http://www.service.example/dust/" + "/v1/Equipments/HistoryData?" + "EquipId=" + equipId + "&StartTime=" + startTime + "&EndTime=" + endTime;
        LogUtil.d("getHistoryDataAsync:"+url);
        OkGo.<LslResponse<List<HistoryData>>>get(url)
                .execute(callback);
    }
    /**
     * Same query shape as getHistoryDataAsync, on the StatisticalData endpoint.
     */
    public void getStatisticalDataAsync(long equipId, String startTime, String endTime, JsonCallback<LslResponse<List<StatisticalData>>> callback){
        String url = "http://www.service.example/dust/" + "/v1/Equipments/StatisticalData?" + "EquipId=" + equipId + "&StartTime=" + startTime + "&EndTime=" + endTime;
        LogUtil.d("getHistoryDataAsync:"+url);
        OkGo.<LslResponse<List<StatisticalData>>>get(url)
                .execute(callback);
    }

    /**
     * The city is appended unencoded, unlike in updateEquipmentAsync.
     */
    public void getWeatherForecastAsync(String city, JsonCallback<LslResponse<WebApiWeatherForecastInfo>> callback){
        String url = "http://www.service.example/dust/" + "/v1/Weather/Forecast?" + "userId=" + App.UserId +"&token=TOKEN_PREFIX_" +App.UserId + "&City=" + city;
        LogUtil.d("getWeatherForecastAsync:"+url);
        OkGo.<LslResponse<WebApiWeatherForecastInfo>>get(url)
                .execute(callback);
    }

    /**
     * The userId parameter comes from the argument, but the token is built from App.UserId plus an
     * underscore and the equipment id; with App.UserId 12 and equipId 345 the token ends in
     * 12_345.
     */
    public void remoteStartupAsync(int userId, long equipId, int workTime,
                                   int intervalOpenTime,
                                   int intervalCloseTime,  JsonCallback<LslResponse<Task>> callback){
        String url = "http://www.service.example/dust/" + "/v1/Task/Startup?"
                + "userId=" + userId +"&token=TOKEN_PREFIX_" +App.UserId
                +"_" + equipId
                +"&equipId=" + equipId
                +"&workTime=" + workTime
                +"&intervalOpenTime=" + intervalOpenTime
                +"&intervalCloseTime=" + intervalCloseTime
                ;

        LogUtil.d("Startup:"+url);
        OkGo.<LslResponse<Task>>get(url)
                .execute(callback);
    }
    /**
     * Uses the same userId and token scheme as remoteStartupAsync.
     */
    public void remoteShutdownAsync(int userId, long equipId, JsonCallback<LslResponse<Task>> callback){
        String url = "http://www.service.example/dust/" + "/v1/Task/Shutdown?"
                + "userId=" + userId +"&token=TOKEN_PREFIX_" +App.UserId
                +"_" + equipId
                +"&equipId=" + equipId;
        LogUtil.d("Shutdown:"+url);
        OkGo.<LslResponse<Task>>get(url)
                .execute(callback);
    }

    /**
     * openTimes, closeTimes and weeks are passed as preformatted strings without encoding.
     */
    public void timingConfigAsync(int userId, long equipId,
                                  String openTimes,
                                  String closeTimes,
                                  String weeks,
                                  int intervalOpenTime,
                                  int intervalCloseTime,
                                  JsonCallback<LslResponse<Task>> callback){
        String url = "http://www.service.example/dust/" + "/v1/Task/TimingConfig?"
                + "userId=" + userId +"&token=TOKEN_PREFIX_" +App.UserId
                +"_" + equipId
                +"&equipId=" + equipId
                +"&openTimes=" + openTimes
                +"&closeTimes=" + closeTimes
                +"&weeks=" + weeks
                +"&intervalOpenTime=" + intervalOpenTime
                +"&intervalCloseTime=" + intervalCloseTime
                ;
        LogUtil.d("timingConfig:"+url);
        OkGo.<LslResponse<Task>>get(url)
                .execute(callback);
    }

    /**
     * Unlike the other v1 task calls, takes no userId argument and uses App.UserId for both userId
     * and token.
     */
    public void readParamAsync(long equipId, JsonCallback<LslResponse<Task>> callback){
        String url = "http://www.service.example/dust/" + "/v1/Task/ReadParam?"
                + "userId=" + App.UserId +"&token=TOKEN_PREFIX_" +App.UserId
                +"_" + equipId
                +"&equipId=" + equipId
                ;
        LogUtil.d("readParamAsync:"+url);
        OkGo.<LslResponse<Task>>get(url)
                .execute(callback);
    }

    /**
     * Reads a task by id with the v2 access token, for tasks returned by the v1 task calls.
     */
    public void getScheduleTaskAsync(int taskId, JsonCallback<LslResponse<Task>> callback){
        String url = "http://www.service.example/dust/" + "/v2/Task/GetTask?"
                + getAccessTokenUrl()
                + "&TaskId=" + taskId;
        LogUtil.d("getScheduleTaskAsync:"+url);
        OkGo.<LslResponse<Task>>get(url)
                .execute(callback);
    }

    /**
     * Reads App.getAccessToken on every call, so a token replaced after login is used by the next
     * request.
     */
    private String getAccessTokenUrl(){
        return "AccessToken=" + App.getAccessToken();
    }

}
