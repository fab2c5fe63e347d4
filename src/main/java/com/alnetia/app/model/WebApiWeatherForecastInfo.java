/*
 * Holds a city's weather forecast and air-quality details as display strings that default to "--"
 * until filled. City starts null and Img starts at 0 instead.
 */
package com.alnetia.app.model;

public class WebApiWeatherForecastInfo extends BaseModel {

    private final static String TAG = "WebApiWeatherForecastInfo";

    public String City;
    public String Date = "--";
    public String Week = "--";
    public String Weather = "--";
    public String Temp = "--";
    public String TempHigh = "--";
    public String TempLow = "--";
    public int Img = 0;
    public String Humidity = "--";
    public String Pressure = "--";
    public String WindSpeed = "--";
    public String WindDirect = "--";
    public String WindPower = "--";
    public String UpdateTime = "--";
    public String Aqi = "--";
    public String PrimaryPollutant = "--";
    public String Quality = "--";
    public String AqiLevel = "--";
    public String AqiColor = "--";
    public String AqiAffect = "--";
    public String AqiMeasure = "--";


    /**
     * Every instance passes this check.
     */
    @Override
    protected boolean isCorrect() {
        return true;
    }
}
