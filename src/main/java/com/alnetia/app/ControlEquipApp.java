/*
 * Keeps a process-wide static cache of control-equipment real-time data and the time it was last
 * refreshed. updateRealDataList merges a server batch into the cache by EquipId and stamps the
 * time, isNeedUpdateRealData compares that stamp with a poll interval, and AppService sends
 * getUpdateRealDataTime with its real-data request. clear empties the cache and resets the
 * selected equipment id and stamp.
 */
package com.alnetia.app;

import com.alnetia.app.model.ControlEquipRealData;
import com.alnetia.common.util.DateUtil;
import com.alnetia.common.util.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ControlEquipApp {

    public static void clear(){
        mRealDataList=null;

        CurrentEquipId=0;
        mLastUpdateRealDataTime=DateUtil.StringToDate("2000-1-1 00:00:00");
    }
    private static List<ControlEquipRealData> mRealDataList;

    public static long CurrentEquipId =0;

    /**
     * Removes only the first record with that id; the break is needed because removing during the
     * for-each would otherwise make the next step throw ConcurrentModificationException. With no
     * cache the temporary empty list makes this a no-op.
     */
    public static void deleteEquip(long equipId) {
        List<ControlEquipRealData> deviceList = getEquipRealDataList();
        for (ControlEquipRealData device : deviceList) {
            if (device.EquipId == equipId) {
                mRealDataList.remove(device);
                break;
            }
        }
    }

    /**
     * Returns the live cached list, not a copy, so changes made by callers change the cache; when
     * nothing is cached a new empty list is returned.
     */
    public static List<ControlEquipRealData> getEquipRealDataList(){
        if(mRealDataList==null){
            return new ArrayList<>();
        }
        else{
            return mRealDataList;
        }
    }

    /**
     * An early sentinel time, so the first check sees the data as long overdue.
     */
    protected static Date mLastUpdateRealDataTime=DateUtil.StringToDate("2000-1-1 00:00:00");

    public static Date getUpdateRealDataTime() {
        return mLastUpdateRealDataTime;
    }

    public static void clearUpdateRealDataTime(){
        mLastUpdateRealDataTime =DateUtil.StringToDate("2000-1-1 00:00:00");
    }

    public static List<ControlEquipRealData> getOnlineEquipRealDataList(){
        List<ControlEquipRealData> result=new ArrayList<>();

        List<ControlEquipRealData> list=getEquipRealDataList();
        for(ControlEquipRealData item:list){
            if(item.IsOnline){
                result.add(item);
            }
        }
        return result;
    }

    /**
     * A value of zero or less becomes 30 seconds. The result is true only when at least one
     * control device exists and more than that many seconds have passed, e.g. 31 seconds after the
     * last update with second 0.
     */
    public static Boolean isNeedUpdateRealData(int second){
        if(second<=0) {
            second=30;
        }
        return EquipmentApp.getControlEquipCount()>0
                && DateUtil.getDistanceSeconds(mLastUpdateRealDataTime)>second;
    }

    private static int getRealDataCount(){
        return getEquipRealDataList().size();
    }


    /**更新设备的实时数据*/
    public static void updateRealDataList(List<ControlEquipRealData> data) {
        // A null batch changes nothing; an empty batch still stamps the time, so polling waits a
        // full interval before asking again.
        if (data == null || data.size()==0) {
            if(data != null && data.size()==0) {
                LogUtil.d("updateRealDataList:data.size()==0");
                mLastUpdateRealDataTime = new Date();
            }
            return;
        }

        // Merges by EquipId and keeps cache order: a cache of A,B and a batch of B2,C give A,B2,C.
        // Matched records are removed from the caller's list so that only new devices remain to be
        // appended.
        if(getRealDataCount()>0){
            //合并数据
            List<ControlEquipRealData> merged=new ArrayList<>();

            for( ControlEquipRealData d1: getEquipRealDataList()){
                boolean matched=false;
                for( ControlEquipRealData d2:data){
                    if(d1.EquipId == d2.EquipId){
                        merged.add(d2);
                        matched=true;

                        data.remove(d2);
                        break;
                    }
                }
                if(!matched){
                    merged.add(d1);
                }
            }
            if(data.size()>0){
                merged.addAll(data);
            }
            mRealDataList= merged;
        }
        else{
            // With an empty cache the caller's list becomes the cache itself.
            mRealDataList= data;
        }

        mLastUpdateRealDataTime = new Date();
    }

    /**
     * Replaces a cached record in place only when the new one is strictly newer; unknown devices
     * are ignored, and both UpdateTime values must be non-null.
     */
    public static void updateRealData(ControlEquipRealData item){
        ControlEquipRealData oldItem=getRealData(item.EquipId);
        if(oldItem==null)
        {
            return;
        }
        if (item.UpdateTime.getTime()>oldItem.UpdateTime.getTime()){
            int index=mRealDataList.indexOf(oldItem);

            mRealDataList.remove(index);

            mRealDataList.add(index,item);
        }
    }

    public static ControlEquipRealData getRealData(long equipId) {
        ControlEquipRealData result=null;
        for (ControlEquipRealData item : getEquipRealDataList()) {
            if (item.EquipId==equipId) {
                result=item;
                break;
            }
        }
        return result;
    }
}
