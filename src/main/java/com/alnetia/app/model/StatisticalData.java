/*
 * Holds one time-stamped sample of PM10, PM2.5, noise, temperature, humidity and air velocity.
 */
package com.alnetia.app.model;

public class StatisticalData extends BaseModel {
    public String Time;

    public int Pm10;
    public int Pm2Point5;
    public float Noise;
    public float Temperature;
    public float Humidity;
    public float AirVelocity;

    /**
     * Index order differs from field order, since 4 is AirVelocity and 5 is Humidity. Any index
     * outside 0 to 5 returns -1000000F.
     */
    public float getValue(int index){
        switch (index)
        {
            case 0:
                return Pm10;
            case 1:
                return Pm2Point5;
            case 2:
                return Noise;
            case 3:
                return Temperature;
            case 4:
                return AirVelocity;
            case 5:
                return Humidity;
            default:
                return -1000000F;
        }
    }


    /**
     * Every instance passes this check.
     */
    @Override
    protected boolean isCorrect() {
        return true;
    }

    @Override
    public long getId() {
        return 0;
    }
}
