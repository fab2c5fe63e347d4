/*
 * Links a device ID to the index of its point on a map; both values default to 0.
 */
package com.alnetia.app.model;

public class EquipmentGroupMapInfo {
    /**
     * 设备ID。
     */
    public long EquipId= 0;

    /**
     * 地图点的index
     */
    public int MapIndex = 0;

}
