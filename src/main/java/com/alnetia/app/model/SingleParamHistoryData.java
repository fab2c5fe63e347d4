/*
 * A timestamped value of a single monitored parameter. As a BaseModel it reports id 0 and always
 * counts as correct.
 */
package com.alnetia.app.model;

public class SingleParamHistoryData extends BaseModel {
    /**
     * 监测项的值
     */
    public float Value;
    /**
     * 记录时间
     */
    public String Time;

    @Override
    public long getId() {
        return 0;
    }

    @Override
    protected boolean isCorrect() {
        return true;
    }
}
