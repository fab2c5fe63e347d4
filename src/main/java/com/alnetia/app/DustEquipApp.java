/*
 * Keeps the latest real-time readings for dust monitoring devices in static fields, together with
 * the time they were last refreshed and the selected device id. updateRealDataList merges each
 * fresh batch into the held list by EquipId and stamps the refresh time. isNeedUpdateRealData
 * compares the seconds since that time with a timeout, and only asks for an update while
 * EquipmentApp reports at least one dust device. clear and clearUpdateRealDataTime put the time
 * back to a fixed early date, so the next check sees the data as stale. Every method reads and
 * writes the same static state without locking.
 */
package com.alnetia.app;

import com.alnetia.app.model.DustEquipRealData;
import com.alnetia.common.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DustEquipApp {
    /**
     * Selected device; 0 means none is chosen, and getDefaultEquipId then falls back to the first
     * held reading.
     */
    public static long CurrentEquipId = 0L;
    protected static Date mLastUpdateRealDataTime = DateUtil.StringToDate("2000-1-1 00:00:00");
    /**
     * Stays null until the first non-empty update and again after clear; readers go through
     * getEquipRealDataList, which turns null into an empty list.
     */
    private static List<DustEquipRealData> mRealDataList = null;

    //监测参数列表
    public static final String[] MONITOR_PARAM_NAME = new String[] {
            "PM10","PM2.5","噪音","温度","风速","湿度"
    };
    //是否启用PM2.5空气质量等级，默认不启用
    public static boolean EnablePm25AirQuality=false;

    /**
     * 更新实时数据时间，最后更新实时数据的时间
     *
     * @return
     */
    public static Date getUpdateRealDataTime() {
        return mLastUpdateRealDataTime;
    }

    /**
     * 初始化，更新实时数据时间
     */
    public static void clearUpdateRealDataTime() {
        mLastUpdateRealDataTime = DateUtil.StringToDate("2000-1-1 00:00:00");
    }

    /**
     * 获取监测参考的名字
     * @param index 参数序号
     * @return
     */
    public static String getMonitorParamName(int index){

        // Only 0 to 5 are valid: index 5 gives "湿度", while 6 or -1 give "未知".
        if(index<MONITOR_PARAM_NAME.length && index>=0){
            return MONITOR_PARAM_NAME[index];
        }

        return "未知";
    }

    /**
     * 判断是否需要更新实时数据（判断实时数据更新是否超时）
     *
     * @param timeout_Second 判断超时的时间，单位：秒；小于指定此值表示不必更新
     * @return
     */
    public static Boolean isNeedUpdateRealData(int timeout_Second) {
        // A zero or negative timeout becomes 60 seconds.
        if (timeout_Second <= 0) timeout_Second = 60;

        //设备数量大于0、(上次更新>超时值)表示需要更新
        return (EquipmentApp.getDustEquipCount() > 0 && DateUtil.getDistanceSeconds(mLastUpdateRealDataTime) > timeout_Second);
    }

    /**
     * 获取实时返回了多少条数据
     *
     * @return
     */
    private static int getRealDataCount() {
        return getEquipRealDataList().size();
    }

    /**
     * A null list yields a new empty list that is not stored, so adding to it changes nothing
     * here; otherwise the held list itself is returned and callers share it.
     */
    public static List<DustEquipRealData> getEquipRealDataList() {
        if (mRealDataList == null) {
            return new ArrayList<>();
        }
        return mRealDataList;
    }

    /**
     * 重置App相关的数据
     */
    public static void clear() {
        mRealDataList = null;
        CurrentEquipId = 0L;

        mLastUpdateRealDataTime = DateUtil.StringToDate("2000-1-1 00:00:00");
    }

    /**
     * 删除（内存）指定的设备
     *
     * @param equipId
     */
    public static void deleteEquip(long equipId) {
        // Only the first entry with the id is removed, and the loop stops right after the removal
        // so the iterator is not advanced over the changed list; when nothing is held the loop
        // runs over an empty list and mRealDataList is never touched.
        for (DustEquipRealData model : getEquipRealDataList()) {
            if (model.EquipId == equipId) {
                mRealDataList.remove(model);
                break;
            }
        }
    }

    /**
     * Returns a new filtered list each call, but its elements are the same objects as the held
     * entries.
     */
    public static List<DustEquipRealData> getOnlineEquipRealDataList() {
        //显示在线设备
        List<DustEquipRealData> tempList = new ArrayList<>();
        for (DustEquipRealData dataModel : getEquipRealDataList()) {
            if (dataModel.IsOnline) {
                tempList.add(dataModel);
            }
        }
        return tempList;
    }

    public static void updateRealDataList(List<DustEquipRealData> newRealDataList) {
        // A null batch changes nothing; an empty batch keeps the held data but stamps the refresh
        // time, so an empty reply still counts as a completed update.
        if (newRealDataList == null || newRealDataList.size() == 0) {
            if (newRealDataList != null && newRealDataList.size() == 0) {
                mLastUpdateRealDataTime = new Date();
            }
            return;
        }

        //如果已经有数据，则更新原来的数据
        if (getRealDataCount() > 0) {
            List<DustEquipRealData> newList = new ArrayList<>();

            for (DustEquipRealData existModel : getEquipRealDataList()) {
                Boolean isMatched = false;
                for (DustEquipRealData changeModel : newRealDataList) {
                    if (existModel.EquipId == changeModel.EquipId) {
                        newList.add(changeModel);
                        isMatched = true;
                        // Matched entries are removed from the caller's own list, so only the
                        // unmatched ones remain for the append below; the break right after the
                        // removal ends the inner loop.
                        newRealDataList.remove(changeModel);
                        break;
                    }
                }
                if (!isMatched) {
                    //旧的实时数据中，没有只，保留原来的数据
                    newList.add(existModel);
                }
            }

            //新增加的数据
            if (newRealDataList.size() > 0) {
                newList.addAll(newRealDataList);
            }
            mRealDataList = newList;
        } else {
            // With nothing held, the caller's list object itself is stored, so the caller's later
            // changes to it show up here.
            mRealDataList = newRealDataList;
        }

        //保存最后更新时间
        mLastUpdateRealDataTime = new Date();
    }

    /**
     * Linear search by id; returns null when no reading has that id.
     */
    public static DustEquipRealData getRealData(long equipId) {
        for (DustEquipRealData model : getEquipRealDataList()) {
            if (model.EquipId == equipId) {
                return model;
            }
        }
        return null;
    }

    /**
     * Order of choice: CurrentEquipId when positive, else the first held reading's EquipId, else
     * 0.
     */
    public static long getDefaultEquipId() {
        if (CurrentEquipId > 0) return CurrentEquipId;

        if (getRealDataCount() > 0) {
            return getEquipRealDataList().get(0).EquipId;
        }
        return 0L;
    }
}
