/*
 * Holds one dust-monitoring device's latest sensor readings and turns them into display text.
 * Every reading starts at -1000000, which getValue reports as "--". Two air-quality codes are
 * kept. The static DustEquipApp.EnablePm25AirQuality flag decides which of them GetAirQuality and
 * getAirQuality use. The static getAirQuality(float) and getAirQuality2(float) compute codes from
 * a PM2.5 value on a six-level and a four-level scale. getAirQualityString maps IAirQuality codes
 * to the same labels that GetAirQuality uses.
 */
package com.alnetia.app.model;

import com.alnetia.app.DustEquipApp;
import com.alnetia.common.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

public class DustEquipRealData implements IJsonModel, Serializable
{
    /**
     * 设备ID
     */
    public int    EquipId;
    /**
     * 接收时间
     */
    public Date ReceiptTime;
    /**
     * PM2.5(ug/m^3)
     */
    public float Pm2Point5  = -1000000;
    /**
     * PM10(ug/m^3)
     */
    public float Pm10       = -1000000;
    /**
     * TSP(ug/m^3)
     */
    public float Tsp        = -1000000;
    /**
     * 噪声（dB）
     */
    public float Noise      = -1000000;
    /**
     * 实时温度（℃）
     */
    public float Temperature = -1000000;
    /**
     * 实时湿度（%RH）
     */
    public float Humidity    = -1000000;
    /**
     * 实时风速（m/s）
     */
    public float AirVelocity = -1000000;
    /**
     * 实时风向
     */
    public float AirDirection = -1000000;
    /**
     * 实时大气压力
     */
    public float AirPressure = -1000000;
    /**
     * 负氧离子
     */
    public float NegativeOxygenIon = -1000000;
    /**
     * 是否在线
     */
    public Boolean  IsOnline = false;

    /**
     * 空气质量。可能值：0->离线；1->优。
     * @see ：IAirQuality
     *
     */
    public int AirQuality = 0;

    /**
     * The second air-quality code, on the getAirQuality2 scale. It is used instead of AirQuality
     * when EnablePm25AirQuality is false.
     */
    public int AirQuality2 = 0;
    /**
     * 纬度
     */
    public double Latitude = 0;
    /**
     * 经度
     */
    public double Longitude = 0;
    /**
     * 地址
     */
    public String Location = "--";

    public static int getAirQuality2(float pm2Point5) {
        // Thresholds are inclusive: up to 50 gives 1 Good, up to 100 gives 2 Fine, up to 200 gives
        // 3 SlightlyPolluted, and above 200 gives 7 Poor. For example, 150 gives 3. NaN fails
        // every comparison and gives 7.
        return pm2Point5<=50?1:(pm2Point5<=100?2:(pm2Point5<=200)?3:7);
    }

    public static int getAirQuality(float pm2Point5) {
        // Six steps with inclusive upper bounds of 50, 100, 150, 200 and 300. For example, 120
        // gives 3, 250 gives 5, and anything above 300 gives 6 SeriouslyPolluted. The no-reading
        // value -1000000 is below 50 and yields 1 here, as it does in getAirQuality2.
        return pm2Point5<=50?1:(pm2Point5<=100?2:(pm2Point5<=150)?3:(pm2Point5<=200)?4:(pm2Point5<=300)?5:6);
    }



    /**
     * 传感器属性名
     * @param property 属性名
     * @return 值
     */
    public String getValue(String property)
    {
        // The value starts at the no-reading sentinel, so a property name that matches no case
        // falls through to "--".
        float value = -1000000;

        // Matching ignores case, so "PM10" and "pm10" both select Pm10. Property names not listed
        // below return "--".
        switch(property.toLowerCase())
        {
            case "pm2point5":
                value = this.Pm2Point5;
                break;

            case "pm10":
                value = this.Pm10;
                break;

            case "noise":
                value = this.Noise;
                break;

            case "temperature":
                value = this.Temperature;
                break;

            case "humidity":
                value = this.Humidity;
                break;

            case "airvelocity":
                value = this.AirVelocity;
                break;

            case "airdirection":
                value = this.AirDirection;
                break;

            case "airpressure":
                value = this.AirPressure;
                break;
        }
        // An exact float comparison works here because an unset field holds the same literal it
        // was initialised with. Any other value, such as 35.5, is returned as "35.5".
        if (value == -1000000) {
            return "--";
        }
        return  "" + value;

    }

    /**
     * 接收时间
     * @return
     */
    public String ReceiptTimeString(){
        if(ReceiptTime == null){
            return "--";
        }
        return DateUtil.dateToString(ReceiptTime);
    }

    /**
     * 空气质量
     * @return
     */
    public String GetAirQuality(){

        // The static flag is read on every call, so changing it switches every object's label
        // without touching the stored codes.
        int aq = DustEquipApp.EnablePm25AirQuality? AirQuality: AirQuality2;

        String aqStr = "未知";
        // Codes outside 0 to 7 keep the "未知" label.
        switch(aq)
        {
            case IAirQuality.Offline:
                aqStr = "离线";
                break;

            case IAirQuality.Good:
                aqStr = "优";
                break;

            case IAirQuality.Fine:
                aqStr = "良";
                break;

            case IAirQuality.SlightlyPolluted:
                aqStr = "轻度污染";
                break;

            case IAirQuality.ModeratelyPolluted:
                aqStr = "中度污染";
                break;

            case IAirQuality.HighlyPolluted:
                aqStr = "重度污染";
                break;

            case IAirQuality.SeriouslyPolluted:
                aqStr = "严重污染";
                break;
            case IAirQuality.Poor:
                aqStr = "较差";
                break;
        }
        return aqStr;
    }

    /**
     * 空气质量
     * @return
     */
    public int getAirQuality(){

        return DustEquipApp.EnablePm25AirQuality? AirQuality: AirQuality2;
    }

    /**
     * Static form of the label mapping, for a code obtained elsewhere, such as from
     * getAirQuality(float).
     */
    public static String getAirQualityString(int aq){
        String aqStr = "未知";
        switch(aq)
        {
            case IAirQuality.Offline:
                aqStr = "离线";
                break;

            case IAirQuality.Good:
                aqStr = "优";
                break;

            case IAirQuality.Fine:
                aqStr = "良";
                break;

            case IAirQuality.SlightlyPolluted:
                aqStr = "轻度污染";
                break;

            case IAirQuality.ModeratelyPolluted:
                aqStr = "中度污染";
                break;

            case IAirQuality.HighlyPolluted:
                aqStr = "重度污染";
                break;

            case IAirQuality.SeriouslyPolluted:
                aqStr = "严重污染";
                break;
            case IAirQuality.Poor:
                aqStr = "较差";
                break;
        }
        return aqStr;
    }

}
