/*
 * Holds open and close times and a Week flag array. The constructor overwrites every field default
 * and keeps the caller's array rather than a copy.
 */
package com.alnetia.app.model;

public class TimingConfig {
    public TimingConfig(String OpenTime, String CloseTime, boolean[] Week) {
        this.OpenTime = OpenTime;
        this.CloseTime = CloseTime;
        this.Week = Week;
    }
    public String OpenTime = "00:00:00";
    public String CloseTime = "00:00:00";
    public boolean[] Week = new boolean[8];
}
