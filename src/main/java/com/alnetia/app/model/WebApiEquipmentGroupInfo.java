/*
 * Describes one equipment group as an id, a name, an index and a list of equipment map entries.
 * The constructor creates an empty list, so isEmptyMap and contains work on a fresh instance.
 */
package com.alnetia.app.model;

import java.util.ArrayList;
import java.util.List;

public class WebApiEquipmentGroupInfo {

    private final static String TAG = "WebApiEquipmentGroupInfo";
    public List<EquipmentGroupMapInfo> EquipmentGroupMapList;
    public int GroupId;
    public String GroupName;
    public int Index;

    public boolean isEmptyMap() {
        return EquipmentGroupMapList.isEmpty();
    }
    /**
     * Scans the list in order, comparing EquipId, and returns on the first match. An empty list
     * gives false.
     */
    public boolean contains(int equipId){
        for (EquipmentGroupMapInfo mapInfo:
             EquipmentGroupMapList) {
            if (mapInfo.EquipId == equipId) {
                return true;
            }
        }
        return false;
    }

    public WebApiEquipmentGroupInfo() {
        GroupId = 0;
        Index = 0;
        GroupName = "";
        EquipmentGroupMapList = new ArrayList<>();
    }
}
