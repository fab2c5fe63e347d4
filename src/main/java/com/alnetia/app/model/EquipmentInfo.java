/*
 * Describes one registered device: its ID, type, version, owner, group, project and position. The
 * type checks compare EquipType with the constants in EquipmentApp. The two name getters give
 * display text that falls back to the numeric ID when no name is set.
 */
package com.alnetia.app.model;

import android.text.TextUtils;

import com.alnetia.app.EquipmentApp;
import com.alnetia.common.util.StringUtil;

import java.io.Serializable;

public class EquipmentInfo implements IJsonModel, Serializable{
    /**
     * 设备ID，大于0
     */
    public int    EquipId;
    /**
     * 定义：
     * 0->扬尘监测设备
     * 50->控制设备（雾炮）
     * 70->除尘设备（喷淋）
     */
    public int    EquipType = 0 ;
    /**
     * 版本号
     */
    public int    Version;
    /**
     * 创建人用户Id
     */
    public int    UserId = 0;
    /**
     * 设备名称
     */
    public String EquipName;
    /**
     * 设备组名称
     */
    public String GroupName;
    /**
     * 项目组名称
     */
    public String ProjectName;
    /**
     * 设备组ID
     */
    public int GroupId = 0;
    /**
     * 纬度
     */
    public double Latitude = 0;
    /**
     * 经度
     */
    public double Longitude = 0;
    /**
     * 地址描述
     */
    public String Location = "--";

    public boolean isDustEquip(){
        // Each check tests exactly one constant, so a type that matches none of them returns false
        // from all three.
        return (EquipType ==EquipmentApp.DUST_EQUIP);
    }
    public boolean isControlEquip(){
        return (EquipType ==EquipmentApp.CONTROL_EQUIP);
    }
    public boolean isSprayDustControlEquip(){
        return (EquipType ==EquipmentApp.SPRAY_DUST_CONTROL_EQUIP);
    }
    /**
     * 如果 EquipName 为空，就返回 ID,否则，返回 EquipName
     * @return
     */
    public String getEquipName() {
        // A name that StringUtil.isNullOrEmpty accepts is replaced by the ID, giving "7" for
        // EquipId 7.
        if (StringUtil.isNullOrEmpty(EquipName)) {
            return "" + EquipId;
        } else {
            return EquipName;
        }
    }

    /**
     * 返回格式为：“EquipId.EquipName”，如：1.ES-R33P001， 普通显示：1
     * @return
     */
    public String getEquipIdAndName() {
        String idstr = String.valueOf(EquipId);
        // The bare ID is also returned when the name just repeats it, so ID 1 named "1" shows "1"
        // instead of "1.1".
        if (!StringUtil.isNotEmpty(EquipName) || TextUtils.equals(idstr, EquipName)) {
            return idstr;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(idstr);
        builder.append(".");
        builder.append(EquipName);
        return builder.toString();
    }

}
