/*
 * Keeps the latest real-time readings for spray dust control devices in static fields, with the
 * last refresh time and the selected device id. updateRealDataList merges each batch by EquipId
 * and stamps the time. isNeedUpdateRealData asks for an update when spray devices exist and the
 * timeout has passed. Unlike the dust counterpart, getRealDataList creates and stores an empty
 * list on first use, so callers and deleteEquip always work on the stored list.
 */
package com.alnetia.app;

import com.alnetia.app.model.SprayDustControlRealData;
import com.alnetia.common.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 喷淋降尘设备 全局属性
 */
public class SprayDustControlApp {

    /**
     * Starts at a fixed early date so that the first timeout check already sees the data as stale.
     */
    protected static Date mLastUpdateRealDataTime = DateUtil.StringToDate("2000-1-1 00:00:00");
    private static List<SprayDustControlRealData> mRealDataList;
    /**
     * Set from outside this class; clear resets it to 0.
     */
    public static long CurrentEquipId = 0L;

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
        for (SprayDustControlRealData model : getRealDataList()) {
            if (model.EquipId == equipId) {
                mRealDataList.remove(model);
                break;
            }
        }
    }

    /**
     * The empty list created here is kept, so later calls return the same object until clear sets
     * the field back to null.
     */
    public static List<SprayDustControlRealData> getRealDataList() {
        if (mRealDataList == null) {
            mRealDataList = new ArrayList<>();
        }
        return mRealDataList;
    }

    public static List<SprayDustControlRealData> getOnlineEquipRealDataList() {
        //显示在线设备
        List<SprayDustControlRealData> tempList = new ArrayList<>();
        for (SprayDustControlRealData dataModel : getRealDataList()) {
            if (dataModel.IsOnline) {
                tempList.add(dataModel);
            }
        }
        return tempList;
    }

    /**
     * 判断是否需要更新实时数据（判断实时数据更新是否超时）
     *
     * @param timeout_Second 判断超时的时间，单位：秒；小于指定此值表示不必更新
     * @return
     */
    public static Boolean isNeedUpdateRealData(int timeout_Second) {
        // A zero or negative timeout becomes 30 seconds here, half of the dust default.
        if (timeout_Second <= 0) timeout_Second = 30;

        //设备数量大于0、(上次更新>超时值)表示需要更新
        return (EquipmentApp.getSprayDustControlEquipCount() > 0 && DateUtil.getDistanceSeconds(mLastUpdateRealDataTime) > timeout_Second);
    }

    /**
     * 获取实时返回了多少条数据
     *
     * @return
     */
    private static int getRealDataCount() {
        return getRealDataList().size();
    }

    /**
     * 初始化实时数据
     *
     * @param newRealDataList
     */
    public static void updateRealDataList(List<SprayDustControlRealData> newRealDataList) {
        // A null batch changes nothing; an empty batch only stamps the refresh time and keeps the
        // held data.
        if (newRealDataList == null || newRealDataList.size() == 0) {
            if (newRealDataList != null && newRealDataList.size() == 0) {
                mLastUpdateRealDataTime = new Date();
            }
            return;
        }

        //如果已经有数据，则更新原来的数据
        if (getRealDataCount() > 0) {
            List<SprayDustControlRealData> newList = new ArrayList<>();

            for (SprayDustControlRealData existModel : getRealDataList()) {
                Boolean isMatched = false;
                for (SprayDustControlRealData changeModel : newRealDataList) {
                    if (existModel.EquipId == changeModel.EquipId) {
                        newList.add(changeModel);
                        isMatched = true;
                        // This removes from the caller's list; the break keeps the inner loop from
                        // going on over the changed list.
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
            // The stored empty list from getRealDataList is replaced here by the caller's list
            // object itself.
            mRealDataList = newRealDataList;
        }

        //保存最后更新时间
        mLastUpdateRealDataTime = new Date();
    }

    /**
     * 获取指定设备编号的实时数据
     *
     * @param equipId
     * @return
     */
    public static SprayDustControlRealData getRealData(long equipId) {
        // Returns null when no reading has that id.
        for (SprayDustControlRealData model : getRealDataList()) {
            if (model.EquipId == equipId) {
                return model;
            }
        }
        return null;
    }

}
