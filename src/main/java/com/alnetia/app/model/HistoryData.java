/*
 * A timestamped history record of a dust device's readings, where getValue selects a reading by a
 * fixed index. As a BaseModel it reports id 0 and always counts as correct.
 */
package com.alnetia.app.model;

public class HistoryData extends BaseModel{
    /**
     * Pm10
     */
    public float Pm10;
    /**
     * 噪声
     */
    public float Noise;
    /**
     * Pm2Point5
     */
    public float Pm2Point5;
    /**
     * 温度
     */
    public float Temperature;
    /**
     * 湿度
     */
    public float Humidity;
    /**
     * 风速
     */
    public float AirVelocity;
    /**
     * 时间
     */
    public String Time;

    /**
     * 根据属性index返回对应的值
     * @param index
     * @return
     */
    public float getValue(int index){
        float outValue = -1000000;
        // The index order is 0 Pm10, 1 Pm2Point5, 2 Noise, 3 Temperature, 4 AirVelocity and 5
        // Humidity, which differs from the field order. Any other index returns -1000000, the same
        // no-reading value DustEquipRealData uses.
        switch (index){
            case 0:
                outValue = Pm10;
                break;
            case 1:
                outValue = Pm2Point5;
                break;
            case 2:
                outValue = Noise;
                break;
            case 3:
                outValue = Temperature;
                break;
            case 4:
                outValue = AirVelocity;
                break;
            case 5:
                outValue = Humidity;
                break;
        }
        return outValue;
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    protected boolean isCorrect() {
        return true;
    }
}
