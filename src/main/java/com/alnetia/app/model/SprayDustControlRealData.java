/*
 * Holds one real-time report from a spray dust-control device: dust and noise readings, position,
 * group, receipt time, and status packed into digit strings. FlagGroup's eight digits drive the
 * switch, mode, water, lock, sprayer and spray-count accessors, while SprayTime and SprayAngle are
 * each split into six three-digit numbers. The decoders rewrite a malformed backing string in
 * place, so reading a value can change the field. The ...String methods turn the decoded values
 * into display labels.
 */
package com.alnetia.app.model;

import com.alnetia.common.util.DateUtil;
import com.alnetia.common.util.StringUtil;

import java.io.Serializable;
import java.util.Date;

public class SprayDustControlRealData implements IJsonModel,Serializable {

    /**
     * Gives the position-4 digit only while the switch flag is set, so a switched-off device
     * reports 0 whatever that digit holds.
     */
    public int SprayerState() {
        if (SwitchOn()) {
            return FlagGroupValue()[4];
        }
        return 0;
    }

    public String GetSprayerStateString(int i) {
        if (i >= 6) {
            return "未知";
        }
        return GetSprayerStateString(i, SprayerState());
    }
    /**
     * The state digit is one-based: index i runs only when the digit equals i + 1. A digit of 3
     * marks index 2 running and every other index stopped, and a digit of 0 marks every index
     * stopped.
     */
    public static String GetSprayerStateString(int index, int sprayerState) {
        if (sprayerState == index + 1)
            return "运行";
        return "停止";
    }

    public int EquipId;                         //设备ID
    public int EquipRealState = 0;              //设备实时状态
    public float Pm2Point5 = -1000000F;          //PM2.5
    public float Pm10 = -1000000F;               //PM10
    public float Noise = -1000000F;              //噪音值
    public int HeartbeatCycle = 1;              //心跳周期
    public String FlagGroup = "";               //状态标志组
    private static final int FlagGroupLength = 8;
    /**
     * A missing or wrong-length FlagGroup is padded with zeros, cut to eight characters and stored
     * back, so "101" becomes "10100000" and "1011000011" becomes "10110000". Character.digit then
     * gives -1 for any non-digit character.
     */
    public int[] FlagGroupValue() {
        if (StringUtil.isNullOrEmpty(FlagGroup) || FlagGroup.length() != FlagGroupLength) {
            FlagGroup += "00000000";
            FlagGroup = FlagGroup.substring(0, FlagGroupLength);
        }
        int[] t =  new int[FlagGroupLength ];
        for (int i = 0; i < t.length; i++)
        {
            t[i] = Character.digit(FlagGroup.charAt(i), 10);
        }
        return t;
    }

    /**
     * Only a digit of exactly 1 is true, so 0, 2 and -1 all give false. Each pass of the loop
     * re-parses the whole FlagGroup.
     */
    public Boolean[] FlagGroupBoolValue() {
        Boolean[] t =  new Boolean[FlagGroupLength];
        for (int i = 0; i < t.length; i++)
        {
            t[i] = FlagGroupValue()[i] == 1 ? true : false;
        }
        return t;
    }
    /**
     * Flag positions are 0 for the switch, 1 for winter mode (0 means summer), 2 for water present
     * and 3 for locked.
     */
    public Boolean SwitchOn() {
        return FlagGroupBoolValue()[0];
    }
    public Boolean SwitchOff() {
        return !SwitchOn();
    }
    public Boolean SummerModel() {
        return !FlagGroupBoolValue()[1];
    }

    public Boolean WinterModel() {
        return FlagGroupBoolValue()[1];
    }

    public Boolean NoWater() {
        return !HaveWater();
    }

    public Boolean HaveWater() {
        return FlagGroupBoolValue()[2];
    }

    private boolean LockStatus(){ return FlagGroupBoolValue()[3]; }

    public String LockStatusString() {
        return Unlock() ? "解锁" : "锁定";
    }
    public Boolean Lock() {
        return LockStatus();
    }
    public Boolean Unlock() {
        return !LockStatus();
    }

    public int SprayCount() {
        return FlagGroupValue()[5];
    }

    public float Latitude = 0;                  //纬度
    public float Longitude = 0;                 //经度
    public String Location = "";                //位置

    public Date ReceiptTime;                    //服务端接收时间
    public String GroupName = "";               //组名称
    public int GroupId = 0;                     //组Id

    public Date UpdateTime;
    //喷洒时间
    public String SprayTime = "";
    /**
     * Pads and writes back SprayTime the way FlagGroupValue treats FlagGroup, but to 18
     * characters. It then reads six three-digit fields, so "005010000000000120" gives 5, 10, 0, 0,
     * 0, 120.
     */
    public int [] SprayTimeValue() {
        int Length = SprayTimeLength;
        if (StringUtil.isNullOrEmpty(SprayTime) || SprayTime.length() != Length) {
            SprayTime = StringUtil.getString(SprayTime);
            for (int i = 0; i < Length; i++){
                SprayTime += "0";
            }
            SprayTime = SprayTime.substring(0, Length);
        }
        int[] t =  new int[6];
        int fieldLength = 3;
        int start = 0;

        for (int i = 0; i < t.length; i++)
        {
            // Field i spans characters 3i to 3i + 3, and Integer.parseInt throws
            // NumberFormatException if a field is not a valid integer.
            t[i] = Integer.parseInt(SprayTime.substring(start + (i * fieldLength), start + ((i * fieldLength) + fieldLength)));
        }
        return t;
    }
    public String SprayAngle = "";
    public int[] SprayAngleValue() {
        int Length = SprayAngleLength;
        if (StringUtil.isNullOrEmpty(SprayAngle) || SprayAngle.length() != Length) {
            SprayAngle = StringUtil.getString(SprayAngle);
            for (int i = 0; i < Length; i++){
                SprayAngle += "0";
            }
            SprayAngle = SprayAngle.substring(0, Length);
        }
        int[] t =  new int[6];
        int fieldLength = 3;
        int start = 0;

        for (int i = 0; i < t.length; i++)
        {
            t[i] = Integer.parseInt(SprayAngle.substring(start + (i * fieldLength), start + ((i * fieldLength) + fieldLength)));
        }
        return t;
    }

    public String GetSprayAngleString(int index) {
        if (index >= SprayAngleValue().length) {
            return "未知";
        }
        return StaticGetSprayAngleString(SprayAngleValue()[index]);
    }

    /**
     * Codes 0 and 1 name clockwise and counter-clockwise rotation. Any other code is shown as
     * degrees, so 90 gives "90度".
     */
    public static String StaticGetSprayAngleString(int sprayAngle) {
        if (0 == sprayAngle) {
            return "顺时针旋转";
        } else if (1 == sprayAngle) {
            return "逆时针旋转";
        }
        return sprayAngle + "度";
    }

    private static final int SprayTimeLength = 18;
    private static final int SprayAngleLength = 18;

    /**
     * Codes 0 to 4 map to no fault, unregistered, authentication failed, low power and clock
     * fault. Any other value keeps the unknown label.
     */
    public String EquipRealStateString(){
        String equipRealStateString = "未知";
        switch (EquipRealState){
            case 0:
                equipRealStateString = "无故障";
                break;
            case 1:
                equipRealStateString = "未注册";
                break;
            case 2:
                equipRealStateString = "认证失败";
                break;
            case 3:
                equipRealStateString = "电源欠电";
                break;
            case 4:
                equipRealStateString = "时钟故障";
                break;
        }
        return  equipRealStateString;
    }

    public boolean IsOnline = false;
    /**
     * SwitchOff negates SwitchOn, so one branch always matches and the unknown label is never
     * returned here. The same holds in WorkModelString and WaterStatusString, whose two checks are
     * also complements.
     */
    public String SwitchStatusString() {
        String switchStatus = "未知";
        if (SwitchOn()) {
            switchStatus = "开启";
        } else if(SwitchOff()){
            switchStatus = "关闭";
        }
        return switchStatus;
    }

    public String WorkModelString(){
        String workModel = "未知";
        if (SummerModel()) {
            workModel = "夏天模式";
        } else if (WinterModel()) {
            workModel = "冬天模式";
        }
        return workModel;
    }

    public String WaterStatusString() {
        String waterStatus = "未知";
        if (NoWater()) {
            waterStatus = "无水";
        } else if(HaveWater()){
            waterStatus = "有水";
        }
        return waterStatus;
    }
    public String ReceiptTimeString() {
        if (ReceiptTime == null) {
            return "--";
        }else {
            return DateUtil.dateToString(ReceiptTime);
        }

    }

};
