/*
 * Keeps the account's device list in a static field, filled by initList from server replies, and
 * answers counts, names and lookups by device id. A device's type comes from the first digit of
 * its decimal id. deleteEquip uses that type to also drop the device's real-time entry in
 * DustEquipApp, ControlEquipApp or SprayDustControlApp. The dust device count also gates
 * DustEquipApp.isNeedUpdateRealData.
 */
package com.alnetia.app;

import com.alnetia.app.model.EquipmentInfo;
import com.alnetia.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EquipmentApp {
    /**
     * These are the type codes that parseEquipType returns and that deleteEquip switches on.
     */
    public static final int DUST_EQUIP = 0;//尘监设备
    public static final int CONTROL_EQUIP = 50;//微站设备
    public static final int SPRAY_DUST_CONTROL_EQUIP = 70;//喷淋降尘设备
    /**
     * 设备列表
     */
    private static List<EquipmentInfo> mList = null;

    public static void clear() {
        mList = null;
    }

    /**
     * A null list yields a fresh empty list that is not stored; otherwise callers get the held
     * list itself.
     */
    public static List<EquipmentInfo> getEquipmentList() {
        if (mList == null) {
            return new ArrayList<>();
        }
        return mList;
    }

    /**
     * 获取尘监设备列表
     *
     * @return
     */
    public static List<EquipmentInfo> getDustEquipmentList() {
        List<EquipmentInfo> tempList = new ArrayList<>();
        for (EquipmentInfo equipItem : getEquipmentList()) {
            if (equipItem.isDustEquip()) {
                tempList.add(equipItem);
            }
        }
        return tempList;
    }

    /**
     * 获取设备总数量
     *
     * @return 设备总数
     */
    public static int getEquipCount() {
        return getEquipmentList().size();
    }

    /**
     * 删除指点Id的设备（内存）
     *
     * @param equipId
     */
    public static void deleteEquip(long equipId) {
        // The loop stops at once after the removal, because it iterates the same list it changes.
        for (EquipmentInfo item : getEquipmentList()) {
            if (item.EquipId == equipId) {
                mList.remove(item);
                break;
            }
        }

        //删除相关设备的其它信息（如：实时数据等）
        int equipType = parseEquipType(equipId);
        // The type is derived from the id, not from the removed item, so the related real-time
        // entry is dropped even when the id was not in this list.
        switch (equipType) {
            case DUST_EQUIP:
                DustEquipApp.deleteEquip(equipId);
                break;
            case CONTROL_EQUIP:
                ControlEquipApp.deleteEquip(equipId);
                break;
            case SPRAY_DUST_CONTROL_EQUIP:
                SprayDustControlApp.deleteEquip(equipId);
                break;
        }
    }

    /**
     * 更新指点Id的设备名称
     *
     * @param equipId
     */
    public static void updateEquip(long equipId, String newEquipName) {
        // Changes the name only on the held object; it is not sent anywhere.
        for (EquipmentInfo item : getEquipmentList()) {
            if (item.EquipId == equipId) {
                item.EquipName = newEquipName;
                break;
            }
        }
    }

    /**
     * 根据返回的实体集合初始化设备列表，空列表时不变
     *
     * @param modelList
     */
    public static void initList(List<EquipmentInfo> modelList) {
        // A null or empty reply leaves the previous list in place, so only clear() empties it; a
        // non-empty reply stores the caller's list itself.
        if (modelList != null && modelList.size() != 0) {
            mList = modelList;
        }
    }

    /**
     * 获取尘监设备数量
     *
     * @return
     */
    public static int getDustEquipCount() {
        int result = 0;
        for (EquipmentInfo item : getEquipmentList()) {
            if (item.isDustEquip()) result++;
        }
        return result;
    }

    /**
     * 获取微站数量
     *
     * @return
     */
    public static int getControlEquipCount() {
        int result = 0;
        for (EquipmentInfo item : getEquipmentList()) {
            if (item.isControlEquip()) result++;
        }
        return result;
    }

    /**
     * 获取喷淋降尘数量
     *
     * @return
     */
    public static int getSprayDustControlEquipCount() {
        int result = 0;
        for (EquipmentInfo item : getEquipmentList()) {
            if (item.isSprayDustControlEquip()) result++;
        }
        return result;
    }

    /**
     * 获取指定Id的设备信息
     *
     * @param equipId
     * @return
     */
    public static EquipmentInfo getEquipmentInfo(long equipId) {
        for (EquipmentInfo item : getEquipmentList()) {
            if (item.EquipId == equipId) {

                return item;
            }
        }

        return null;
    }

    /**
     * 获取指定设备编号的名字
     *
     * @param equipId
     * @return
     */
    public static String getEquipName(long equipId) {
        // An unknown id falls back to the id as text, e.g. 1234 gives "1234".
        EquipmentInfo model = getEquipmentInfo(equipId);
        if (model == null) {
            return equipId + "";
        }
        return model.getEquipName();
    }

    /**
     * 获取指定设备编号和名字
     *
     * @param equipId
     * @return
     */
    public static String getEquipIdAndName(long equipId) {
        EquipmentInfo model = getEquipmentInfo(equipId);
        if (model == null) {
            return equipId + "";
        }
        return model.getEquipIdAndName();
    }

    /**
     * 解析设备的类型
     *
     * @param equipId
     * @return
     */
    public static int parseEquipType(long equipId) {
        // Only the leading character decides: 10023 gives DUST_EQUIP, 20001 gives CONTROL_EQUIP
        // and 30001 gives SPRAY_DUST_CONTROL_EQUIP. Any other start, such as 40001 or a negative
        // id beginning with "-", keeps the default DUST_EQUIP.
        int result = DUST_EQUIP;
        String strEquipId = equipId + "";
        if (strEquipId.startsWith("1")) {
            result = DUST_EQUIP;
        } else if (strEquipId.startsWith("2")) {
            result = CONTROL_EQUIP;
        } else if (strEquipId.startsWith("3")) {
            result = SPRAY_DUST_CONTROL_EQUIP;
        }

        LogUtil.d("parseEquipType(" + strEquipId + "):" + result);

        return result;
    }

}
